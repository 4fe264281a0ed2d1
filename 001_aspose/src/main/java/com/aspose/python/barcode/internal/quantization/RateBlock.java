/*
 * Stores an integer rate for each pixel and quantization value, scaled from a computed estimate,
 * and answers per-count rate estimates through a small cache. QuantTableOptimizer fills it through
 * getSampleRate and setRate. TrellisOptimizer reads the raw matrix through getValues and looks up
 * a chosen table's rates with getRates. Columns are addressed through ArraySum.predecessor of the
 * quantization value, and maxQuant, the constructor's qi, gives the column count.
 */
package com.aspose.python.barcode.internal.quantization;

import com.aspose.python.barcode.internal.arrays2.ArraySum;
import com.aspose.python.barcode.internal.memo.MemoizedFunction;
import com.aspose.python.barcode.internal.exceptions.IndexOutOfRangeException;
import com.aspose.python.barcode.internal.util3.NumberUtil;

class RateBlock extends MemoizedFunction {
    /**
     * Slot 0 of the cache holds the sample size, so only counts up to 4998 get a slot.
     */
    private static final int CACHE_SIZE = 5000;
    private int[][] values;
    private int size;
    private final int maxQuant;
    /**
     * Multiplier in setRate: a rate r is stored as r / 64 * scale, converted to int.
     */
    private final int scale;
    private double[] rateCache;

    public RateBlock(int vectorSize, int qi, int blockSize) {
        setValues(new int[vectorSize][]);
        for (int i = 0; i < vectorSize; i++) {
            getValues()[i] = new int[qi];
        }
        setSize(vectorSize);
        this.maxQuant = qi;
        this.scale = blockSize;
    }

    public final int[][] getValues() {
        return this.values;
    }

    private void setValues(int[][] value) {
        this.values = value;
    }

    public final int getMax() {
        int mx = 0;
        for (int q = 0; q < getValues().length; q++) {
            // Every row was created with maxQuant columns, so row 0's length serves for all rows.
            for (int dj = 0; dj < getValues()[0].length; dj++) {
                if (getValues()[q][dj] > mx) {
                    mx = getValues()[q][dj];
                }
            }
        }
        return mx;
    }

    public final int getTotal() {
        int rv = 0;
        for (int q = 0; q < getValues().length; q++) {
            for (int dj = 0; dj < getValues()[0].length; dj++) {
                rv += getValues()[q][dj];
            }
        }
        return rv;
    }

    public final int getSize() {
        return this.size;
    }

    private void setSize(int value) {
        this.size = value;
    }

    public final void setRate(int pixIndex, int qi, double value) {
        if (pixIndex >= getSize()) {
            throw new IndexOutOfRangeException("Pixel number exceeds block size");
        }
        if (qi > this.maxQuant) {
            throw new IndexOutOfRangeException("Quantization value exceeds configured maximum");
        }
        // Example: with scale 8, a rate of 128.0 is stored as 16.
        getValues()[pixIndex][ArraySum.predecessor(qi)] = NumberUtil.toInt32(value / 64.0 * this.scale, 14);
    }

    public final double getSampleRate(int value, int sampleSize) {
        // Rates are cached by value only while the sample size matches the one of the first call
        if (this.rateCache == null) {
            this.rateCache = new double[CACHE_SIZE];
            this.rateCache[0] = sampleSize;
        }
        OccurrenceEntropy cs = new OccurrenceEntropy(value, sampleSize);
        double rv = 0.0d;
        // A cached rate is used only when value+1 fits in the cache and the sample size equals the
        // one recorded in slot 0; other calls compute the rate each time and store nothing.
        boolean exists = this.rateCache.length > value + 1
                && NumberUtil.castToInt32(Double.valueOf(this.rateCache[0]), 14) == sampleSize;
        if (exists) {
            rv = this.rateCache[value + 1];
        }
        // A cached 0.0 counts as empty, so a rate that really is zero is computed again on every
        // call.
        if (rv == 0.0d) {
            rv = getValue(cs);
            if (exists) {
                this.rateCache[value + 1] = rv;
            }
        }
        return rv;
    }

    public final int[] getRates(int[] indeces) {
        int[] values = new int[indeces.length];
        for (int i = 0; i < indeces.length; i++) {
            int index = ArraySum.predecessor(indeces[i]);
            // Entries for pixels beyond the block, or for columns at or past maxQuant, are left at
            // 0.
            if (i < getSize() && index < this.maxQuant) {
                values[i] = getValues()[i][index];
            }
        }
        return values;
    }
}
