/*
 * Holds an x offset and a y offset as floats, set and read independently.
 */
package com.aspose.python.barcode.internal.rendering2;

public class Offset extends Primitive {
    /**
     * Both offsets start at 0.0 until they are set.
     */
    private float offsetX;
    private float offsetY;

    public final float getOffsetX() {
        return this.offsetX;
    }

    public final void setOffsetX(float value) {
        this.offsetX = value;
    }

    public final float getOffsetY() {
        return this.offsetY;
    }

    public final void setOffsetY(float value) {
        this.offsetY = value;
    }
}
