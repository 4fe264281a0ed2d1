/*
 * Reads and writes the byte at the current position of the cached chunk. Neither call advances the
 * walk, so each one refers to the element where the last hasNext stopped.
 */
package com.aspose.python.pdf.internal.imaging.internal.iterators;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.storage.ArrayCopyHelper;

public class ByteEnumerator extends BlockEnumeratorBase {

    public ByteEnumerator(ArrayCopyHelper array, long position, boolean readOnly, boolean reverse) {
        super(array, position, readOnly, reverse);
    }

    public ByteEnumerator(ArrayCopyHelper array, boolean readOnly, boolean reverse) {
        super(array, readOnly, reverse);
    }

    /**
     * Get current value from iterator.
     */
    public final byte getByte() {
        byte[] block = (byte[]) getCachedBlock();
        if (block == null) {
            // No block is cached before the first hasNext or past either end, so the array's
            // default value, cast to Byte, is returned.
            return ((Byte) array.getDefaultValue()).byteValue();
        }

        // Offset within the chunk: with chunkSize 1024, position 2050 is slot 2 of chunk 2.
        return block[(int) (position % array.chunkSize)];
    }

    /**
     * Set current value in iterator.
     */
    public final void setByte(byte item) {
        if (readOnly) {
            throw new NotSupportedException("Can not perform set operation in read-only enumerator.");
        }

        byte[] block = (byte[]) getCachedBlock();
        if (block == null) {
            // Outside the array the write is dropped without error.
            return;
        }
        block[(int) (position % array.chunkSize)] = item;
    }
}
