/*
 * Registers PngExporter for format 16, chosen whenever the options are PngOptions; the image
 * argument is not examined.
 */
package com.aspose.python.pdf.internal.imaging.internal.export;

import com.aspose.python.pdf.internal.graphics.ExporterFactory;
import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.graphics.ImageExporter;
import com.aspose.python.pdf.internal.graphics.ImageOptionsBase;
import com.aspose.python.pdf.internal.tiff2.PngOptions;

/** Makes the exporters of images saved with PngOptions. */
public class PngExporterFactory implements ExporterFactory {
    /** The Png format (16). */
    @Override
    public long getSupportedFormat() {
        return 16L;
    }

    @Override
    public boolean canExport(Image2 image, ImageOptionsBase optionsBase) {
        // A null options value fails the instanceof test, so the result is false.
        return optionsBase instanceof PngOptions;
    }

    @Override
    public ImageExporter createInstance() {
        // Each call returns a new exporter, so no exporter is shared between saves.
        return new PngExporter();
    }
}
