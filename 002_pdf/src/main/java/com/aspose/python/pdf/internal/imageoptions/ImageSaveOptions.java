package com.aspose.python.pdf.internal.imageoptions;

import com.aspose.python.pdf.ImageFormat;

/**
 * How a rendered page image is written: its format and, for JPEG, the quality (0 to 100).
 */
public final class ImageSaveOptions {
    private final ImageFormat format;
    /** The quality, or -1 where the encoder's default applies. */
    private final int quality;

    public ImageSaveOptions(ImageFormat format) {
        this(format, -1);
    }

    public ImageSaveOptions(ImageFormat format, int quality) {
        this.format = format;
        this.quality = quality;
    }

    public ImageFormat getFormat() {
        return format;
    }

    public int getQuality() {
        return quality;
    }
}
