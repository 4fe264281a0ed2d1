/*
 * Reads one INDEX block from a CffIndexReader in a fixed order (count, offset size, count + 1
 * offsets, then the data bytes) and keeps only the data bytes for getData.
 */
package com.aspose.python.pdf.internal.imaging.internal.cff;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;

class CffDataBlock {
    private final int[] offsets;
    private final byte[] data;
    private final int count;

    private final CffIndexReader reader;
    private final short offSize;

    CffDataBlock(CffIndexReader reader) {
        this.reader = reader;

        count = this.reader.readCount();
        // An empty index stops after the count, without reading an offset size or any offsets.
        if (count == 0) {
            offSize = 0;
            offsets = new int[0];
            data = new byte[0];
            return;
        }
        offSize = this.reader.readOffSize();
        if (count < 0) {
            throw new ArgumentException("Invalid INDEX count.");
        }

        offsets = this.reader.readOffsets(offSize, count + 1);

        if (offsets == null || offsets.length <= count) {
            throw new ArgumentException("Invalid INDEX offsets.");
        }

        // Offsets are 1-based and must never decrease, so 1, 4, 4, 9 passes but a first offset of
        // 0 fails.
        int previous = 1;
        for (int i = 0; i <= count; i++) {
            if (offsets[i] < previous) {
                throw new ArgumentException("Invalid INDEX offsets.");
            }
            previous = offsets[i];
        }

        // The last offset minus one is the data length; a last offset of 9 reads 8 bytes.
        data = this.reader.getStream().readBytes(offsets[count] - 1);
    }

    byte[] getData() {
        return this.data;
    }
}
