/*
 * Holds an output width and height in pixels as an immutable pair; the constructor checks no
 * range, so zero or negative sizes pass through.
 */
package com.aspose.python.pdf.internal.render2;

/** Device option 6: the output size in pixels. */
public final class OutputSizeOption {
    private final int width;
    private final int height;

    public OutputSizeOption(int width, int height) {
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
