/*
 * Holds a blockSize × maxValue int table, indexed like Matrix2 by pixel and by
 * QuantizationMath.index of the quantization value. TrellisOptimizer treats its cells as budget
 * costs. setValue scales doubles into the table, and lookup reads one cell per pixel.
 * cachedDistortion memoizes OccurrenceRatio entropy terms for a single total block count.
 */
package com.aspose.python.pdf.internal.imaging.internal.quantization;

import com.aspose.python.pdf.exceptions.IndexOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.quantizationbase.QuantizerBase;
import com.aspose.python.pdf.internal.imaging.internal.quantizationutils.QuantizationMath;

public class QuantizedBlock extends QuantizerBase {
    private static final int CACHE_SIZE = 5000;

    private final int maxValue;
    private final int scale;
    private final int blockSize;
    /**
     * Created on the first cachedDistortion call. Slot 0 keeps the total block count, and slot k +
     * 1 keeps the term for k occurrences.
     */
    private double[] cache;
    private final int[][] values;

    public QuantizedBlock(int blockSize, int maxValue, int scale) {
        this.values = new int[blockSize][];
        for (int i = 0; i < blockSize; i++) {
            this.getValues()[i] = new int[maxValue];
        }

        this.blockSize = blockSize;
        this.maxValue = maxValue;
        this.scale = scale;
    }

    public int[][] getValues() {
        return this.values;
    }

    public int getMaxValue() {
        int result = 0;
        // Starts at 0, so an empty or all-zero table reports 0.
        for (int[] row : this.getValues()) {
            for (int j = 0; j < this.getValues()[0].length; j++) {
                if (row[j] > result) {
                    result = row[j];
                }
            }
        }

        return result;
    }

    public int getSum() {
        int result = 0;
        for (int[] row : this.getValues()) {
            for (int j = 0; j < this.getValues()[0].length; j++) {
                result += row[j];
            }
        }
        return result;
    }

    public int getBlockSize() {
        return blockSize;
    }

    public void setValue(int pixelNumber, int quantizatedValue, double value) {
        if (pixelNumber >= this.blockSize) {
            throw new IndexOutOfRangeException("Pixel number exceeds block size");
        }
        // Only upper bounds are checked here; a negative pixel number fails at the array access.
        if (quantizatedValue > this.maxValue) {
            throw new IndexOutOfRangeException("Quantization value exceeds configured maximum");
        }

        // Scales by scale / 64 and truncates toward zero: value 128 with scale 10 stores 20, while
        // value 6 stores 0.
        this.getValues()[pixelNumber][QuantizationMath.index(quantizatedValue)] = (int) (value / 64.0 * this.scale);
    }

    public double cachedDistortion(int occurrences, int totalBlocks) {
        // slot 0 holds the total block count the cached terms belong to
        if (this.cache == null) {
            this.cache = new double[CACHE_SIZE];
            // The first call fixes the total for the cache's whole lifetime. Calls with a
            // different total compute the term every time and store nothing.
            this.cache[0] = totalBlocks;
        }

        OccurrenceRatio object = new OccurrenceRatio(occurrences, totalBlocks);
        double entropyTerm = 0.0;

        // Only occurrences up to CACHE_SIZE − 2 have a slot; larger counts skip the cache.
        boolean useCache = this.cache.length > occurrences + 1 && (int) this.cache[0] == totalBlocks;
        if (useCache) {
            entropyTerm = this.cache[occurrences + 1];
        }

        // 0.0 doubles as the empty-slot marker, so a term that is truly 0 is recomputed on every
        // call.
        if (entropyTerm == 0.0) {
            // computeTerm is inherited from QuantizerBase and receives the OccurrenceRatio built
            // above.
            entropyTerm = this.computeTerm(object);

            if (useCache) {
                this.cache[occurrences + 1] = entropyTerm;
            }
        }

        return entropyTerm;
    }

    public int[] lookup(int[] qv) {
        int[] result = new int[qv.length];
        int[][] values = this.getValues();

        for (int i = 0; i < qv.length; i++) {
            int index = QuantizationMath.index(qv[i]);
            // Positions outside the table stay 0 instead of throwing.
            if (i < this.blockSize && index < this.maxValue) {
                result[i] = values[i][index];
            }
        }

        return result;
    }
}
