package com.aspose.python.pdf.internal.render2;

/** Device option 4: the target page size the page is fitted into. */
public final class PageSizeOption {
    private final double width;
    private final double height;

    public PageSizeOption(double width, double height) {
        this.width = width;
        this.height = height;
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }
}
