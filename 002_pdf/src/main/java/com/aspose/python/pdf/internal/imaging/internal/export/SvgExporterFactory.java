/*
 * Pairs SvgExporter with SvgImageOptions. canExport checks only the type of the options, never the
 * image, and createInstance returns a new SvgExporter on each call. getSupportedFormat reports the
 * code 16384.
 */
package com.aspose.python.pdf.internal.imaging.internal.export;

import com.aspose.python.pdf.internal.graphics.ExporterFactory;
import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.graphics.ImageExporter;
import com.aspose.python.pdf.internal.graphics.ImageOptionsBase;
import com.aspose.python.pdf.internal.imageoptions.SvgImageOptions;

public class SvgExporterFactory implements ExporterFactory {
    @Override
    public long getSupportedFormat() {
        return 16384L;
    }

    @Override
    public boolean canExport(Image2 image, ImageOptionsBase options) {
        return options instanceof SvgImageOptions;
    }

    @Override
    public ImageExporter createInstance() {
        return new SvgExporter();
    }
}
