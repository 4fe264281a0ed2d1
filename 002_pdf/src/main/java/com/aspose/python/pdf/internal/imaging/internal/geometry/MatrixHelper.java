package com.aspose.python.pdf.internal.imaging.internal.geometry;

import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;

/**
 * Reads of a transform matrix for the stroking code.
 */
public final class MatrixHelper {
    private MatrixHelper() {
    }

    /**
     * The six elements m11, m12, m21, m22, dx, dy.
     */
    public static float[] elements(Matrix2 matrix) {
        return matrix.getElements();
    }

    /**
     * The diagonal scale entries m11 and m22.
     */
    public static float[] getScaleFactors(Matrix2 matrix) {
        float[] e = matrix.getElements();
        return new float[]{e[0], e[3]};
    }

    /**
     * The linear scale: the square root of the absolute determinant.
     */
    public static float scaleFactor(Matrix2 matrix) {
        return matrix.getScale();
    }
}
