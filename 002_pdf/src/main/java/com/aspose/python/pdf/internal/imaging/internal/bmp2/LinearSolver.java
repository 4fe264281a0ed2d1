/*
 * Solves matrix times x equals vector in place. The caller fills matrix and vector, calls solve,
 * then reads the solution from vector while matrix is reduced to the identity. For each column,
 * the row with the largest absolute entry at or below the diagonal becomes the pivot. That row is
 * swapped up, scaled to a leading one, and used to clear the entries below it; a back pass then
 * clears the entries above the diagonal. A pivot below EPSILON stops with SingularMatrixException,
 * leaving matrix and vector partly reduced.
 */
package com.aspose.python.pdf.internal.imaging.internal.bmp2;

import com.aspose.python.pdf.internal.imaging.internal.exceptions.SingularMatrixException;

import java.security.InvalidParameterException;

/**
 * Solves a system of linear equations using Gauss-Jordan elemination algorithm
 */
public final class LinearSolver {
    /**
     * Smallest pivot magnitude accepted; any pivot below it makes the matrix count as singular.
     */
    static final double EPSILON = 1.0e-6;
    public double[][] matrix; // size num x num
    public double[/* num */] vector;

    public LinearSolver(int num) {
        // Zero is accepted and gives empty arrays, for which solve returns at once.
        if (num < 0) {
            throw new InvalidParameterException("number must be greater than zero");
        }
        matrix = new double[num][];
        for (int i = 0; i < num; i++) {
            matrix[i] = new double[num];
        }

        vector = new double[num];
    }

    public void solve() throws SingularMatrixException {
        int n = matrix.length;
        for (int i = 0; i < n; i++) {
            int maxAt = i;
            double maxVal = Math.abs(matrix[i][i]);

            for (int r = i + 1; r < n; r++) {
                if (Math.abs(matrix[r][i]) > maxVal) {
                    maxVal = Math.abs(matrix[r][i]);
                    maxAt = r;
                }
            }

            if (maxVal < EPSILON) {
                throw new SingularMatrixException();
            }

            swapRows(i, maxAt);
            for (int k = i + 1; k < n; k++) {
                // Starting at i+1 keeps matrix[i][i] intact as the divisor until the row and
                // vector[i] are scaled; it is set to 1 afterwards.
                matrix[i][k] /= matrix[i][i];
            }
            vector[i] /= matrix[i][i];
            matrix[i][i] = 1.0;
            for (int k = i + 1; k < n; k++) {
                double temp = matrix[k][i];
                // Columns before i are already zero in both rows, so the loop can start at i.
                for (int j = i; j < n; j++) {
                    matrix[k][j] -= matrix[i][j] * temp;
                }
                vector[k] -= vector[i] * temp;
            }
        }
        // Back substitution removes each solved vector[i] from every row above it. For example,
        // rows [1 2 | 5] and [0 1 | 2] turn the first into [1 0 | 1].
        for (int i = n - 1; i >= 0; i--) {
            for (int k = i - 1; k >= 0; k--) {
                vector[k] -= vector[i] * matrix[k][i];
                matrix[k][i] = 0.0;
            }
        }
    }

    /**
     * Swaps whole row references together with their right-hand values; swapping a row with itself
     * changes nothing.
     */
    void swapRows(int row1, int row2) {
        double[] temp = matrix[row1];
        double doubTemp = vector[row1];

        matrix[row1] = matrix[row2];
        vector[row1] = vector[row2];

        matrix[row2] = temp;
        vector[row2] = doubTemp;
    }
}
