/*
 * Registers the DICOM page exporter under format code 8192. It accepts a request only when the
 * options are ImageOptions, whatever the image is, and each createInstance call gives a new
 * exporter, so each export gets its own writer state.
 */
package com.aspose.python.pdf.internal.imaging.internal.export;

import com.aspose.python.pdf.internal.graphics.ExporterFactory;
import com.aspose.python.pdf.internal.graphics.ImageExporter;
import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.graphics.ImageOptionsBase;
import com.aspose.python.pdf.internal.tiff2.ImageOptions;

public class DicomExporterFactory implements ExporterFactory {
    @Override
    public final long getSupportedFormat() {
        return 8192L;
    }

    @Override
    public final boolean canExport(Image2 image, ImageOptionsBase options) {
        return ((options) instanceof ImageOptions);
    }

    @Override
    public final ImageExporter createInstance() {
        return new DicomExporter();
    }
}
