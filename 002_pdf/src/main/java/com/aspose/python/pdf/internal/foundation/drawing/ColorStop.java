package com.aspose.python.pdf.internal.foundation.drawing;

/**
 * A color at an offset (0 at the start, 1 at the end) along a gradient brush.
 */
public class ColorStop {
    private DrColor color;
    private final float offset;

    public ColorStop(DrColor color, float offset) {
        this.color = color;
        this.offset = offset;
    }

    public DrColor getColor() {
        return color;
    }

    public void setColor(DrColor value) {
        color = value;
    }

    public float getOffset() {
        return offset;
    }
}
