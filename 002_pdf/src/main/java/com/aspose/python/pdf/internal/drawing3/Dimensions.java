/*
 * Primitive value of three ints, width, height and depth, with no bounds checks, so zero or
 * negative sizes are stored as given.
 */
package com.aspose.python.pdf.internal.drawing3;

public final class Dimensions extends PrimitiveBase {
    private int width;

    public final int getWidth() {
        return width;
    }

    public final void setWidth(int value) {
        width = value;
    }

    private int height;

    public final int getHeight() {
        return height;
    }

    public final void setHeight(int value) {
        height = value;
    }

    private int depth;

    public final int getDepth() {
        return depth;
    }

    public final void setDepth(int value) {
        depth = value;
    }
}
