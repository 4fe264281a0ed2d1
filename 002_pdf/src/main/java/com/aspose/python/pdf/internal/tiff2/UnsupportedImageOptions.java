package com.aspose.python.pdf.internal.tiff2;

import com.aspose.python.pdf.internal.graphics.ImageOptionsBase;

/**
 * The save options of the format UnsupportedImageExporter writes (ImageFormat2 4194304): the base
 * image options alone; UnsupportedImageExporterFactory chooses that exporter by this type.
 */
public class UnsupportedImageOptions extends ImageOptionsBase {
    public UnsupportedImageOptions() {
    }

    public UnsupportedImageOptions(UnsupportedImageOptions options) {
        super(options);
    }

    @Override
    protected Object memberwiseClone() {
        return new UnsupportedImageOptions(this);
    }
}
