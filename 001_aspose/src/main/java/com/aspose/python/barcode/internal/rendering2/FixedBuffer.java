/*
 * Fills a fixed-size byte array with successive chunks and tracks the write position.
 */
package com.aspose.python.barcode.internal.rendering2;

import com.aspose.python.barcode.internal.arrays.ArrayCopier;
import com.aspose.python.barcode.internal.errors3.ThrowingException;

public final class FixedBuffer {
    private final byte[] data;
    private int position;

    public FixedBuffer(int maxAmount) {
        data = new byte[maxAmount];
        position = 0;
    }

    public final byte[] getData() {
        return data;
    }

    // Returns true once the buffer has been filled completely.
    public final boolean append(byte[] chunk) {
        // With capacity 8, appending 5 bytes returns false and 3 more returns true; after that,
        // any append throws here.
        if (position >= data.length) {
            throw new ThrowingException("Buffer is filled yet.");
        }
        // An overflowing chunk is rejected before any copying, so position and data stay
        // unchanged.
        if (position + chunk.length > data.length) {
            throw new ThrowingException("Too much data.");
        }

        ArrayCopier.copyBytes(chunk, 0, data, position, chunk.length);
        position += chunk.length;

        return position == data.length;
    }
}
