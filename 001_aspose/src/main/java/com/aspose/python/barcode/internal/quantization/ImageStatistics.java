/*
 * Keeps one block-statistics object per frame component and feeds each incoming block of samples
 * to it, pixel by pixel. A component's statistics are created when the first block for it is
 * added, so every component index read later must have received at least one block. The sample
 * count and the maximum value are set from outside before readiness is checked or tables are
 * built, and isReady compares each component against that sample count.
 */
package com.aspose.python.barcode.internal.quantization;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.exceptions.IndexOutOfRangeException;

class ImageStatistics {
    private final BlockStatistics[] components;
    private final int componentCount;
    /**
     * Expected number of samples per pixel; it stays 0 until setSampleCount is called.
     */
    private int sampleCount;
    private int maxValue;
    private int blockSize;

    public ImageStatistics(int blockSize, int compCount) {
        this.components = new BlockStatistics[compCount];
        setBlockSize(blockSize);
        this.componentCount = compCount;
    }

    public final int getSampleCount() {
        return this.sampleCount;
    }

    public final void setSampleCount(int value) {
        this.sampleCount = value;
    }

    public final int getMaxValue() {
        return this.maxValue;
    }

    public final void setMaxValue(int value) {
        this.maxValue = value;
    }

    public final int getBlockSize() {
        return this.blockSize;
    }

    private void setBlockSize(int value) {
        this.blockSize = value;
    }

    public final BlockStatistics getComponent(int mindex) {
        if (mindex >= this.components.length) {
            throw new IndexOutOfRangeException(StringHelper.format("Component index {0} exceeeds range", new Object[]{Integer.valueOf(mindex)}));
        }
        return this.components[mindex];
    }

    public final void addIntSamples(int mindex, int[] values) {
        if (this.components[mindex] == null) {
            this.components[mindex] = new BlockStatistics(getBlockSize(), mindex);
        }
        // Only the first blockSize entries are read, and a shorter array fails with an index
        // error.
        for (int pindex = 0; pindex < getBlockSize(); pindex++) {
            this.components[mindex].addValue(values[pindex], pindex);
        }
    }

    public final void addSamples(int mindex, double[] values) {
        if (this.components[mindex] == null) {
            this.components[mindex] = new BlockStatistics(getBlockSize(), mindex);
        }
        for (int pindex = 0; pindex < getBlockSize(); pindex++) {
            this.components[mindex].addValue(values[pindex], pindex);
        }
    }

    public final void addSampleMatrix(int mindex, double[][] values) {
        if (this.components[mindex] == null) {
            this.components[mindex] = new BlockStatistics(getBlockSize(), mindex);
        }
        int i = 0;
        // The outer loop walks the second index and the inner loop the first, so values[0][0],
        // values[1][0] and values[2][0] become pixels 0, 1 and 2: samples are numbered down the
        // columns.
        for (int ii = 0; ii < SystemArray.wrap(values, 2).getLength(1); ii++) {
            for (int jj = 0; jj < SystemArray.wrap(values, 2).getLength(0); jj++) {
                this.components[mindex].addValue(values[jj][ii], i);
                i++;
            }
        }
    }

    public final boolean isReady() {
        // Runs up to componentCount, so a component that never received samples has no statistics
        // here and the call throws instead of returning false.
        for (int mi = 0; mi < this.componentCount; mi++) {
            if (!this.components[mi].hasSampleCount(getSampleCount())) {
                return false;
            }
        }
        return true;
    }
}
