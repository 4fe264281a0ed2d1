package com.aspose.python.pdf.internal.imaging;

/**
 * The size of an encoded image, in pixels.
 */
public class ImageInfo {
    private final int width;
    private final int height;

    public ImageInfo(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
