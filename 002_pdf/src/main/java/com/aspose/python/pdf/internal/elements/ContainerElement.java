package com.aspose.python.pdf.internal.elements;

import com.aspose.python.pdf.Matrix;

/**
 * A CDR transform record: the matrix applied to the object it belongs to.
 */
public class ContainerElement extends Element2 {
    private Matrix transform;

    public Matrix getTransform() {
        return transform;
    }

    public void setTransform(Matrix value) {
        transform = value;
    }
}
