package com.aspose.python.pdf.internal.imaging.internal.stroking;

import com.aspose.python.pdf.internal.imaging.internal.geometry.GeneralShape;

/**
 * Base of the drawable path types: holds the path geometry, which a subclass may replace.
 */
public abstract class ShapeBase {
    private GeneralShape shape;

    protected ShapeBase(GeneralShape shape) {
        this.shape = shape;
    }

    public GeneralShape getShape() {
        return shape;
    }

    protected void setShape(GeneralShape shape) {
        this.shape = shape;
    }
}
