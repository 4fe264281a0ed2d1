/*
 * Reads and writes the short at the current position of the cached chunk; hasNext does the moving,
 * so both calls refer to the element reached last.
 */
package com.aspose.python.pdf.internal.imaging.internal.iterators;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.storage.ArrayCopyHelper;

public class ShortEnumerator extends BlockEnumeratorBase {

    public ShortEnumerator(ArrayCopyHelper<Short> array, int position, boolean readOnly, boolean reverse) {
        super(array, position, readOnly, reverse);
    }

    public ShortEnumerator(ArrayCopyHelper<Short> array, boolean readOnly, boolean reverse) {
        super(array, readOnly, reverse);
    }

    /**
     * Get current value from iterator.
     */
    public final float getShort() {
        short[] block = (short[]) getCachedBlock();
        if (block == null) {
            // With no cached block, before the first step or past either end, the array's default
            // value is unboxed from Short.
            return ((Short) array.getDefaultValue()).shortValue();
        }

        // The short value is widened to float by the method's return type.
        return block[(int) (position % array.chunkSize)];
    }

    /**
     * Set current value in iterator.
     */
    public final void setShort(short item) {
        if (readOnly) {
            throw new NotSupportedException("Can not perform set operation in read-only enumerator.");
        }
        short[] block = (short[]) getCachedBlock();
        if (block == null) {
            // With no cached block the write is dropped without error.
            return;
        }
        block[(int) (position % array.chunkSize)] = item;
    }
}
