/*
 * Holds one GraphicsState, set at construction and read back through getShape.
 */
package com.aspose.python.barcode.internal.graphics2;

public final class ShapeHolder {
    GraphicsState shape;

    public ShapeHolder(GraphicsState shape) {
        this.shape = shape;
    }

    public GraphicsState getShape() {
        return this.shape;
    }
}
