package com.aspose.python.pdf.internal.imaging.internal.drawing;

import com.aspose.python.pdf.internal.imaging4.ImageFormat2;

/**
 * An installed image encoder: the format it writes, its codec name and a description of it (the
 * format and its MIME type).
 */
public final class ImageEncoder {
    private final ImageFormat2 format;
    private final String codecName;
    private final String codecDetails;

    public ImageEncoder(ImageFormat2 format, String codecName, String codecDetails) {
        this.format = format;
        this.codecName = codecName;
        this.codecDetails = codecDetails;
    }

    public ImageFormat2 getFormat() {
        return format;
    }

    public String getCodecName() {
        return codecName;
    }

    public String getCodecDetails() {
        return codecDetails;
    }
}
