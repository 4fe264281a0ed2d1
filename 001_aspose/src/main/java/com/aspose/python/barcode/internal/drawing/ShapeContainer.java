package com.aspose.python.barcode.internal.drawing;

import java.awt.Shape;

/**
 * Holds the java.awt.Shape that a drawing object stands for, so a subclass can replace its
 * geometry. modified tells subclasses that cache data derived from the shape that the cache is
 * stale.
 */
public abstract class ShapeContainer {
    private Shape shape;

    protected boolean modified = true;

    protected ShapeContainer(Shape shape) {
        this.shape = shape;
    }

    public Shape getShape() {
        return shape;
    }

    protected void setShape(Shape shape) {
        this.shape = shape;
        modified = true;
    }
}
