package com.aspose.python.pdf.internal.imaging.internal.imageformat;

/**
 * Frame and resolution of an image as ImageFormatHelper reads them from its header: the frame's
 * left, top, right and bottom edges in pixels and the horizontal and vertical dots per inch (0 when
 * the format stores none).
 */
public final class ImageInfo {
    private final int left;
    private final int top;
    private final int right;
    private final int bottom;
    private final double dpiX;
    private final double dpiY;

    private ImageInfo(int left, int top, int right, int bottom, double dpiX, double dpiY) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.dpiX = dpiX;
        this.dpiY = dpiY;
    }

    /** An image of width by height pixels with its frame at the origin. */
    public static ImageInfo create(int width, int height, double dpiX, double dpiY) {
        return new ImageInfo(0, 0, width, height, dpiX, dpiY);
    }

    public static ImageInfo create(int left, int top, int right, int bottom, double dpiX, double dpiY) {
        return new ImageInfo(left, top, right, bottom, dpiX, dpiY);
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public int getRight() {
        return right;
    }

    public int getBottom() {
        return bottom;
    }

    public int getWidth() {
        return right - left;
    }

    public int getHeight() {
        return bottom - top;
    }

    public double getDpiX() {
        return dpiX;
    }

    public double getDpiY() {
        return dpiY;
    }
}
