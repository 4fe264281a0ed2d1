package com.aspose.python.pdf.internal.imaging.internal.geometry3;

import com.aspose.python.pdf.internal.drawing.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.layers2.TransformMatrix;

public final class MatrixUtils {

    public static final TransformMatrix defaultInstance = new TransformMatrix();

    private MatrixUtils() {
    }

    public static TransformMatrix getDefaultInstance() {
        return MatrixUtils.defaultInstance;
    }

    public static boolean isIdentity(Matrix2 matrix) {
        return matrix.getM11() == 1
                && matrix.getM12() == 0
                && matrix.getM21() == 0
                && matrix.getM22() == 1
                && matrix.getM31() == 0
                && matrix.getM32() == 0;
    }

    public static Matrix2 copyMatrix(Matrix2 srcMatrix) {
        return new Matrix2(srcMatrix.getM11(), srcMatrix.getM12(), srcMatrix.getM21(),
                srcMatrix.getM22(), srcMatrix.getM31(), srcMatrix.getM32());
    }
}
