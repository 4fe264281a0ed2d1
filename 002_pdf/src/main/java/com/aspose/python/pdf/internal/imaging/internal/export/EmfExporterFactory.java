package com.aspose.python.pdf.internal.imaging.internal.export;

import com.aspose.python.pdf.internal.imaging.internal.options.EmfOptions;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.graphics.ExporterFactory;
import com.aspose.python.pdf.internal.graphics.ImageExporter;
import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.graphics.ImageOptionsBase;

/**
 * Creates EmfExporter for EmfOptions, the options type EmfExporter casts to; the exporter itself
 * then accepts only EMF and vector images.
 */
public class EmfExporterFactory implements ExporterFactory {

    @Override
    public final long getSupportedFormat() {
        return 4096L;
    }

    @Override
    public final boolean canExport(Image2 image, ImageOptionsBase options) {
        return TypeChecks.isInstanceOf(options, EmfOptions.class);
    }

    @Override
    public final ImageExporter createInstance() {
        return new EmfExporter();
    }
}
