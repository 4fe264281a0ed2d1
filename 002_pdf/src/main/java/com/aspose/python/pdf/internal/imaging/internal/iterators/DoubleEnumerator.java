/*
 * Reads and writes the double at the current position of the cached chunk. Neither call moves the
 * walk; hasNext does that, so values refer to the element reached last.
 */
package com.aspose.python.pdf.internal.imaging.internal.iterators;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.storage.ArrayCopyHelper;

public class DoubleEnumerator extends BlockEnumeratorBase {

    public DoubleEnumerator(ArrayCopyHelper<Double> array, int position, boolean readOnly, boolean reverse) {
        super(array, position, readOnly, reverse);
    }

    public DoubleEnumerator(ArrayCopyHelper<Double> array, boolean readOnly, boolean reverse) {
        super(array, readOnly, reverse);
    }

    /**
     * Get current value from iterator.
     */
    public final double getDouble() {
        double[] block = (double[]) getCachedBlock();
        if (block == null) {
            // With no cached block, before the first step or past either end, the array's default
            // value is returned as a Double.
            return ((Double) array.getDefaultValue()).doubleValue();
        }

        // Offset within the chunk: with chunkSize 512, position 1030 is slot 6 of chunk 2.
        return block[(int) (position % array.chunkSize)];
    }

    /**
     * Set current value in iterator.
     */
    public final void setDouble(double item) {
        if (readOnly) {
            throw new NotSupportedException("Can not perform set operation in read-only enumerator.");
        }

        double[] block = (double[]) getCachedBlock();
        if (block == null) {
            // With no cached block the write is skipped and nothing is stored.
            return;
        }
        block[(int) (position % array.chunkSize)] = item;
    }
}
