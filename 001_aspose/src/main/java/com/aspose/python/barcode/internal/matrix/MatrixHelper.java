package com.aspose.python.barcode.internal.matrix;

/**
 * Arithmetic on matrices held as arrays of rows.
 */
public final class MatrixHelper {
    private MatrixHelper() {
    }

    /**
     * The product left x right; left needs as many columns as right has rows.
     */
    public static double[][] multiply(double[][] left, double[][] right) {
        int rows = left.length;
        int inner = right.length;
        int columns = right[0].length;
        double[][] result = new double[rows][columns];
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < columns; j++) {
                double sum = 0.0;
                for (int k = 0; k < inner; k++) {
                    sum += left[i][k] * right[k][j];
                }
                result[i][j] = sum;
            }
        }
        return result;
    }
}
