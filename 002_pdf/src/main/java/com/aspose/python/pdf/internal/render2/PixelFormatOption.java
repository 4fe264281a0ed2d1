package com.aspose.python.pdf.internal.render2;

/** Device option 17: the pixel format of the bitmaps a raster device composes its page into. */
public final class PixelFormatOption {
    private final int value;

    public PixelFormatOption(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
