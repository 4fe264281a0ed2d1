/*
 * Holds a rows × columns table of double distortions. Rows are indexed by pixel within a block,
 * and columns by quantization value through QuantizationMath.index. setDistortion fills cells, and
 * max, sum and lookup read them. discretize converts the table to ints at the largest scale that
 * yields no negative cell, and that integer table is what TrellisOptimizer.optimize works on.
 */
package com.aspose.python.pdf.internal.imaging.internal.quantization;

import com.aspose.python.pdf.exceptions.IndexOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.quantizationutils.QuantizationMath;
import com.aspose.python.pdf.internal.imaging.internal.errors.ImagingException;

public class Matrix2 {

    private final int rows;
    private final int columns;
    private final double[][] data;

    public Matrix2(int blockSize, int maxQuantum) {
        this.data = new double[blockSize][];
        for (int i = 0; i < blockSize; i++) {
            this.getData()[i] = new double[maxQuantum];
        }

        this.rows = blockSize;
        this.columns = maxQuantum;
    }

    public double[][] getData() {
        return this.data;
    }

    public double max() {
        // Starts at 0, so a table that is empty or all negative reports 0.
        double result = 0;
        for (double[] row : this.getData()) {
            // Every row is as wide as row 0, since the constructor gives all rows maxQuantum
            // columns.
            for (int j = 0; j < this.getData()[0].length; j++) {
                if (row[j] > result) {
                    result = row[j];
                }
            }
        }

        return result;
    }

    public double sum() {
        double result = 0;
        for (double[] row : this.getData()) {
            for (int j = 0; j < this.getData()[0].length; j++) {
                result += row[j];
            }
        }
        return result;
    }

    public void setDistortion(int pix, int qval, double dist, int bpp) {
        // Only upper bounds are checked; a negative pix fails at the array access instead.
        if (pix >= this.rows) {
            throw new IndexOutOfRangeException("Pixel number exceeds block size");
        }
        if (qval > this.columns) {
            throw new IndexOutOfRangeException("Quantization value exceeds configured maximum");
        }
        // Stored per unit of bpp: dist 12 with bpp 4 stores 3.0. With bpp 0, this double division
        // produces an infinite or NaN cell.
        this.data[pix][QuantizationMath.index(qval)] = dist / bpp;
    }

    public static double weightedSquaredError(double coeff, int pixel, int vz, int vq) {
        // pixel / (vq << 1) is integer division, so the result moves in steps. For example, coeff
        // 10, pixel 40 and vq 4 give 40 / 8 = 5 and 4·5 = 20, so the error is −10 and, with vz 2,
        // the result is 200. vq 0 throws ArithmeticException.
        double error = coeff - (vq * (pixel / (vq << 1)));
        return vz * error * error;
    }

    public double[] lookup(int[] qv) {
        double[] result = new double[qv.length];
        for (int i = 0; i < qv.length; i++) {
            int index = QuantizationMath.index(qv[i]);
            // Positions outside the table stay 0.0 instead of throwing.
            if (i < this.rows && index < this.columns) {
                result[i] = this.getData()[i][index];
            }
        }

        return result;
    }

    public int[][] discretize() {
        int[][] result = new int[this.rows][];
        for (int r = 0; r < this.rows; r++) {
            result[r] = new int[this.columns];
        }

        // Tries scales 5000, 4000, down to 1000, then 0, which scaleInto treats as 1. For example,
        // a cell of −0.0005 becomes −2 at scale 5000 and fails, but truncates to 0 at 1000 and
        // passes.
        for (int coeff = 5000; coeff >= 0; coeff -= 1000) {
            // A one-slot box lets scaleInto write into the same result array. A failed pass leaves
            // partial values behind, but a passing one has overwritten every cell.
            int[][][] boxedResult = {result};
            boolean success = this.scaleInto(boxedResult, coeff);
            result = boxedResult[0];
            if (success) {
                return result;
            }
        }

        throw new ImagingException("Distortions discretization error");
    }

    private boolean scaleInto(int[][][] boxedResult, int coeff) {
        if (coeff == 0) {
            coeff++;
        }

        for (int r = 0; r < this.rows; r++) {
            for (int c = 0; c < this.columns; c++) {
                int val = (int) (this.getData()[r][c] * coeff);
                // Only a negative truncated value fails. The (int) cast turns NaN into 0 and caps
                // very large values at Integer.MAX_VALUE.
                if (val < 0) {
                    return false;
                }
                boxedResult[0][r][c] = val;
            }
        }

        return true;
    }
}
