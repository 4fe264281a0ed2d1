/*
 * Stores a grid of doubles with one row per block position and one column per quantization value,
 * each normalized by a caller-given maximum. It offers the sum, the largest entry, lookups of one
 * value per position, and conversion of the grid to integers by scaling with the largest
 * multiplier whose results are all non-negative.
 */
package com.aspose.python.barcode.internal.quantization;

import com.aspose.python.barcode.internal.arrays2.ArraySum;
import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.errors.StreamException;
import com.aspose.python.barcode.internal.exceptions.IndexOutOfRangeException;
import com.aspose.python.barcode.internal.util3.NumberUtil;

class QuantizationMatrix {
    private final int size;
    private final int maxQuantization;
    private double[][] values;

    public QuantizationMatrix(int size, int maxQuantization) {
        // Every row gets maxQuantization columns, so all rows share one length.
        this.setValues(new double[size][]);

        for (int i = 0; i < size; ++i) {
            this.getValues()[i] = new double[maxQuantization];
        }

        this.size = size;
        this.maxQuantization = maxQuantization;
    }

    public final double[][] getValues() {
        return this.values;
    }

    private void setValues(double[][] values) {
        this.values = values;
    }

    /**
     * Starts from 0, so a grid with no positive entry reports 0.
     */
    public final double getMaxValue() {
        double maxValue = 0.0D;

        // The outer bound is the row count; the inner loop can use row 0's length because all rows
        // are equally long.
        for (int i = 0; i < SystemArray.wrap(this.getValues(), 1, true).getLength(0); ++i) {
            for (int j = 0; j < this.getValues()[0].length; ++j) {
                if (this.getValues()[i][j] > maxValue) {
                    maxValue = this.getValues()[i][j];
                }
            }
        }

        return maxValue;
    }

    public final double getSum() {
        double sum = 0.0D;

        for (int i = 0; i < SystemArray.wrap(this.getValues(), 1, true).getLength(0); ++i) {
            for (int j = 0; j < this.getValues()[0].length; ++j) {
                sum += this.getValues()[i][j];
            }
        }

        return sum;
    }

    /**
     * Rejects positions at or beyond size and quantization values above maxQuantization. The
     * stored value is value/maxValue, e.g. 3 and 4 give 0.75; a maxValue of 0 gives infinity or
     * NaN rather than an exception.
     */
    public final void setCoefficient(int pixel, int quantizationValue, double value, int maxValue) {
        if (pixel >= this.size) {
            throw new IndexOutOfRangeException("Pixel number exceeds block size");
        } else if (quantizationValue > this.maxQuantization) {
            throw new IndexOutOfRangeException("Quantization value exceeds configured maximum");
        } else {
            this.getValues()[pixel][ArraySum.predecessor(quantizationValue)] = value / (double) maxValue;
        }
    }

    /**
     * tableValue / (maxSample << 1) is integer division, e.g. 10 and 4 give 1, so distortion is
     * value - 4. The squared distortion is weighted by seqIndex.
     */
    public final double quantizationError(double value, int tableValue, int seqIndex, int maxSample) {
        double distortion = value - maxSample * (tableValue / (maxSample << 1));
        return (double) seqIndex * distortion * distortion;
    }

    /**
     * The result has one entry per input value; positions outside the grid stay 0.0.
     */
    public final double[] getCoefficients(int[] quantizationValues) {
        double[] values = new double[quantizationValues.length];

        for (int i = 0; i < quantizationValues.length; ++i) {
            int quantizationIndex = ArraySum.predecessor(quantizationValues[i]);
            if (i < this.size && quantizationIndex < this.maxQuantization) {
                values[i] = this.getValues()[i][quantizationIndex];
            }
        }

        return values;
    }

    public final int[][] discretize() {
        // Multipliers tried are 5000, 4000, 3000, 2000, 1000 and then 0, which tryDiscretize
        // treats as 1.
        int discretizationMultiplier = 5000;
        int[][] discretizedValues = new int[this.size][];

        for (int i = 0; i < this.size; ++i) {
            discretizedValues[i] = new int[this.maxQuantization];
        }

        // Retry with smaller multipliers until every scaled value fits
        while (discretizationMultiplier >= 0) {
            // The one-element wrapper lets tryDiscretize fill the array in place; each attempt
            // rewrites every cell, so a failed attempt leaves no stale values.
            int[][][] dsqr = new int[][][]{discretizedValues};
            if (this.tryDiscretize(dsqr, discretizationMultiplier)) {
                discretizedValues = dsqr[0];
                return discretizedValues;
            }

            discretizedValues = dsqr[0];
            discretizationMultiplier -= 1000;
        }

        throw new StreamException("Distortions discretization error");
    }

    private boolean tryDiscretize(int[][][] dsqr, int discretizationMultiplier) {
        // A zero multiplier would turn everything to 0, so 1 is used instead.
        if (discretizationMultiplier == 0) {
            ++discretizationMultiplier;
        }

        for (int i = 0; i < this.size; ++i) {
            for (int j = 0; j < this.maxQuantization; ++j) {
                int discretizedValue = NumberUtil.castToInt(this.getValues()[i][j] * (double) discretizationMultiplier, 14);
                // Any negative cast result rejects the whole multiplier.
                if (discretizedValue < 0) {
                    return false;
                }

                dsqr[0][i][j] = discretizedValue;
            }
        }

        return true;
    }
}
