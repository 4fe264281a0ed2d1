/*
 * Holds the left, right, top and bottom margins in pixels, fixed when constructed. TiffWriter
 * treats a negative value as zero and adds no padding at all when none of the four is positive.
 */
package com.aspose.python.pdf.internal.tiff;

/**
 * White margins, in pixels, that TiffWriter adds around each page image.
 */
public final class MarginOptions {
    private final int left;
    private final int right;
    private final int top;
    private final int bottom;

    public MarginOptions(int left, int right, int top, int bottom) {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
    }

    public int getLeft() {
        return left;
    }

    public int getRight() {
        return right;
    }

    public int getTop() {
        return top;
    }

    public int getBottom() {
        return bottom;
    }
}
