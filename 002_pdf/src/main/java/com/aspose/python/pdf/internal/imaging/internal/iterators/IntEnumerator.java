/*
 * Reads and writes the int at the current position of the cached chunk. The walk moves only
 * through hasNext, so both getters return the element reached last, and getInteger reads the same
 * slot as getInt.
 */
package com.aspose.python.pdf.internal.imaging.internal.iterators;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.storage.ArrayCopyHelper;

public class IntEnumerator extends BlockEnumeratorBase {

    public IntEnumerator(ArrayCopyHelper<?> array, long position, boolean readOnly, boolean reverse) {
        super(array, position, readOnly, reverse);
    }

    public IntEnumerator(ArrayCopyHelper<?> array, boolean readOnly, boolean reverse) {
        super(array, readOnly, reverse);
    }

    /**
     * Gets the current value.
     */
    public final int getInt() {
        int[] block = (int[]) getCachedBlock();
        if (block == null) {
            // With no cached block, before the first step or past either end, the array's default
            // value is unboxed from Integer.
            return (Integer) array.getDefaultValue();
        }

        // Offset within the chunk: with chunkSize 256, position 600 is slot 88 of chunk 2.
        return block[(int) (position % array.chunkSize)];
    }

    /**
     * Gets the integer.
     */
    public final int getInteger() {
        int[] block = (int[]) getCachedBlock();
        if (block == null) {
            // Same default-value fallback as getInt.
            return (Integer) array.getDefaultValue();
        }

        return block[(int) (position % array.chunkSize)];
    }

    /**
     * Sets the int.
     */
    public final void setInt(int item) {
        if (readOnly) {
            throw new NotSupportedException("Can not perform set operation in read-only enumerator.");
        }

        int[] block = (int[]) getCachedBlock();
        if (block == null) {
            // With no cached block the write is dropped without error.
            return;
        }
        block[(int) (position % array.chunkSize)] = item;
    }
}
