/*
 * Collects, for one component, a histogram of quantized sample values at each pixel position of a
 * block, and derives from them a range of quantization values per pixel. addValue creates a
 * pixel's histogram when that position gets its first sample. getPixel, getBounds and the two
 * count checks read the histograms afterwards and expect every position to have been filled. The
 * count checks add up each histogram's occurrence counts, so they show whether every pixel saw the
 * same number of samples.
 */
package com.aspose.python.barcode.internal.quantization;

import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.collections2.KeyValuePair;
import com.aspose.python.barcode.internal.exceptions.IndexOutOfRangeException;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.util.Iterator;

class BlockStatistics {
    /**
     * One histogram per pixel position, with the array length fixed by the block size; an entry
     * stays null until its position receives its first sample.
     */
    private final PixelHistogram[] pixels;
    private int index;

    public BlockStatistics(int blockSize, int index) {
        this.pixels = new PixelHistogram[blockSize];
        setIndex(index);
    }

    public final int getIndex() {
        return this.index;
    }

    private void setIndex(int value) {
        this.index = value;
    }

    /**
     * Only the upper index is checked here; a negative pixel fails at the array access instead.
     */
    public final void addValue(double value, int pixel) {
        if (pixel >= this.pixels.length) {
            throw new IndexOutOfRangeException("Pixel number exceeds block size");
        }
        if (this.pixels[pixel] == null) {
            this.pixels[pixel] = new PixelHistogram(pixel);
        }
        this.pixels[pixel].addValue(value);
    }

    public final PixelHistogram getPixel(int pixel) {
        if (pixel >= this.pixels.length) {
            throw new IndexOutOfRangeException("Pixel number exceeds block size");
        } else if (this.pixels[pixel] == null) {
            throw new IndexOutOfRangeException("The statistics for pixel is not ready");
        } else {
            return this.pixels[pixel];
        }
    }

    /**
     * Returns two rows indexed by pixel: row 0 holds the lower bounds and row 1 the upper bounds.
     */
    public final int[][] getBounds(int alpha, int moda, int topPixelsLimit) {
        int[][] values = new int[2][];
        values[0] = new int[this.pixels.length];
        values[1] = new int[this.pixels.length];
        for (int i = 0; i < this.pixels.length; i++) {
            values[0][i] = this.pixels[i].getLowerBound(alpha);
            values[1][i] = this.pixels[i].getUpperBound(moda, topPixelsLimit);
            // An upper bound below the lower one is raised to it, so every range holds at least
            // one value; for example, lower 1 and upper 0 become the range 1..1.
            if (values[1][i] < values[0][i]) {
                values[1][i] = values[0][i];
            }
        }
        return values;
    }

    public final boolean hasSampleCount(int expectedTotal) {
        PixelHistogram[] pixelHistogramArr = this.pixels;
        for (PixelHistogram pixel : pixelHistogramArr) {
            int total = 0;
            Iterator it = pixel.getHistogram().iterator();
            try {
                while (it.hasNext()) {
                    total += ((Integer) ((KeyValuePair) it.next()).getValue()).intValue();
                }
            } finally {
                // A CloseableIterator is disposed in finally, so it is released even when the
                // summing throws.
                if (NumberUtil.isInstance(it, CloseableIterator.class)) {
                    ((CloseableIterator) it).dispose();
                }
            }
            if (total != expectedTotal) {
                return false;
            }
        }
        return true;
    }

    /**
     * Checks that all pixels hold the same sample count without being told that count in advance.
     */
    public final boolean isConsistent() {
        int prevTotal = 0;
        PixelHistogram[] pixelHistogramArr = this.pixels;
        for (PixelHistogram pixel : pixelHistogramArr) {
            int total = 0;
            Iterator it = pixel.getHistogram().iterator();
            try {
                while (it.hasNext()) {
                    total += ((Integer) ((KeyValuePair) it.next()).getValue()).intValue();
                }
            } finally {
                if (NumberUtil.isInstance(it, CloseableIterator.class)) {
                    ((CloseableIterator) it).dispose();
                }
            }
            // A zero running total is replaced by the next pixel's total instead of being compared
            // with it, so totals 0, 7, 7 pass while 5, 4 fails.
            if (prevTotal <= 0 || prevTotal == total) {
                prevTotal = total;
            } else {
                return false;
            }
        }
        return true;
    }
}
