/*
 * Resource pairing one Token shape with an int count; count is kept separately and not computed
 * from the shape.
 */
package com.aspose.python.pdf.internal.drawing3;

public final class ShapeHolder extends ResourceBase {
    private Token shape;

    public final Token getShape() {
        return shape;
    }

    public final void setShape(Token value) {
        shape = value;
    }

    private int count;

    public final int getCount() {
        return count;
    }

    public final void setCount(int value) {
        count = value;
    }
}
