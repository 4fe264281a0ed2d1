/*
 * Registers the DXF exporter under format code 33554432. canExport accepts only options that are
 * an ImageSource, the type DxfExporter.renderPage casts them to, and createInstance gives a new
 * exporter each time, so the stored source image is not shared between exports.
 */
package com.aspose.python.pdf.internal.imaging.internal.export;

import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.graphics.ExporterFactory;
import com.aspose.python.pdf.internal.graphics.ImageExporter;
import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.graphics.ImageOptionsBase;
import com.aspose.python.pdf.internal.tiff2.ImageSource;

public class DxfExporterFactory implements ExporterFactory {

    @Override
    public final long getSupportedFormat() {
        return 33554432L;
    }

    @Override
    public final boolean canExport(Image2 image, ImageOptionsBase options) {
        return TypeChecks.isInstanceOf(options, ImageSource.class);
    }

    @Override
    public final ImageExporter createInstance() {
        return new DxfExporter();
    }
}
