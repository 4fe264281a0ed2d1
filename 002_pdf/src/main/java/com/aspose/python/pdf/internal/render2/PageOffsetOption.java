package com.aspose.python.pdf.internal.render2;

/** Device option 11: where the page is placed on the output, in points (y grows upward). */
public final class PageOffsetOption {
    private final double x;
    private final double y;

    public PageOffsetOption(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }
}
