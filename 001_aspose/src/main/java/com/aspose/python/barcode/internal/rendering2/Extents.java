/*
 * Holds width, height and depth as three ints.
 */
package com.aspose.python.barcode.internal.rendering2;

public class Extents extends Primitive {
    /**
     * No check keeps the sizes positive, so zero or negative values are stored and read back
     * unchanged.
     */
    private int width;
    private int height;
    private int depth;

    public final int getWidth() {
        return this.width;
    }

    public final void setWidth(int value) {
        this.width = value;
    }

    public final int getHeight() {
        return this.height;
    }

    public final void setHeight(int value) {
        this.height = value;
    }

    public final int getDepth() {
        return this.depth;
    }

    public final void setDepth(int value) {
        this.depth = value;
    }
}
