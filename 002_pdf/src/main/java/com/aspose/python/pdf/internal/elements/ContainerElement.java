package com.aspose.python.pdf.internal.elements;

import com.aspose.python.pdf.Matrix;

/**
 * A CDR transform record: the matrix applied to the object it belongs to. It is a container:
 * TextLayoutUtils.collectShapes multiplies the transforms (ShapeElement) held under it.
 */
public class ContainerElement extends ContainerNode {
    private Matrix transform;

    public Matrix getTransform() {
        return transform;
    }

    public void setTransform(Matrix value) {
        transform = value;
    }
}
