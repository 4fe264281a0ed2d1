/*
 * Reads and writes the float at the current position of the cached chunk; neither call advances
 * the walk, so hasNext must run before the first read.
 */
package com.aspose.python.pdf.internal.imaging.internal.iterators;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.storage.ArrayCopyHelper;

public class FloatEnumerator extends BlockEnumeratorBase {

    public FloatEnumerator(ArrayCopyHelper<Float> array, int position, boolean readOnly, boolean reverse) {
        super(array, position, readOnly, reverse);
    }

    public FloatEnumerator(ArrayCopyHelper<Float> array, boolean readOnly, boolean reverse) {
        super(array, readOnly, reverse);
    }

    /**
     * Get current value from iterator.
     */
    public final float getFloat() {
        float[] block = (float[]) getCachedBlock();
        if (block == null) {
            // With no block cached, before the first step or past either end, the array's default
            // value, unboxed from Float, is returned.
            return (Float) array.getDefaultValue();
        }

        // Offset within the chunk: with chunkSize 100, position 250 is slot 50.
        return block[(int) (position % array.chunkSize)];
    }

    /**
     * Set current value in iterator.
     */
    public final void setFloat(float item) {
        if (readOnly) {
            throw new NotSupportedException("Can not perform set operation in read-only enumerator.");
        }
        float[] block = (float[]) getCachedBlock();
        if (block == null) {
            // Outside the array the write is skipped silently.
            return;
        }
        block[(int) (position % array.chunkSize)] = item;
    }
}
