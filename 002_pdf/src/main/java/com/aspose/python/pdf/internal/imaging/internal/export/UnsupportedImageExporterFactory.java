/*
 * Picks UnsupportedImageExporter by the options type alone, whatever the image. It reports format
 * code 4194304, the same code the exporter uses to look up its format name.
 */
package com.aspose.python.pdf.internal.imaging.internal.export;

import com.aspose.python.pdf.internal.graphics.ExporterFactory;
import com.aspose.python.pdf.internal.graphics.ImageExporter;
import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.graphics.ImageOptionsBase;
import com.aspose.python.pdf.internal.tiff2.UnsupportedImageOptions;

public class UnsupportedImageExporterFactory implements ExporterFactory {
    @Override
    public final long getSupportedFormat() {
        return 4194304L;
    }

    @Override
    public final boolean canExport(Image2 image, ImageOptionsBase optionsBase) {
        return optionsBase instanceof UnsupportedImageOptions;
    }

    @Override
    public final ImageExporter createInstance() {
        return new UnsupportedImageExporter();
    }
}
