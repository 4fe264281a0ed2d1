/*
 * Small static helpers for affine matrices. They provide one shared TransformMatrix, an exact
 * identity test and a coefficient-wise copy.
 */
package com.aspose.python.pdf.internal.imaging.internal.geometry3;

import com.aspose.python.pdf.internal.drawing.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.layers2.TransformMatrix;

public final class MatrixUtils {

    /**
     * getDefaultInstance returns this same object on every call.
     */
    public static final TransformMatrix defaultInstance = new TransformMatrix();

    private MatrixUtils() {
    }

    public static TransformMatrix getDefaultInstance() {
        return MatrixUtils.defaultInstance;
    }

    /**
     * Exact equality on all six coefficients, so any value that differs even slightly fails the
     * test.
     */
    public static boolean isIdentity(Matrix2 matrix) {
        return matrix.getA() == 1
                && matrix.getB() == 0
                && matrix.getC() == 0
                && matrix.getD() == 1
                && matrix.getE() == 0
                && matrix.getF() == 0;
    }

    /**
     * Builds a distinct Matrix2 from the six coefficients of the source.
     */
    public static Matrix2 copyMatrix(Matrix2 srcMatrix) {
        return new Matrix2(srcMatrix.getA(), srcMatrix.getB(), srcMatrix.getC(),
                srcMatrix.getD(), srcMatrix.getE(), srcMatrix.getF());
    }
}
