/*
 * Null passes through; otherwise the result is a new Matrix2 built from the input's elements, a
 * separate object from the input.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfplus;

import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;

public final class TransformConverter {
    private TransformConverter() {
    }

    public static Matrix2 toMatrix(Matrix2 transform) {
        if (transform == null) {
            return null;
        }
        return new Matrix2(transform.getElements());
    }
}
