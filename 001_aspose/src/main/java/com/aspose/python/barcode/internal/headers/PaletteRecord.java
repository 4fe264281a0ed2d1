/*
 * Reads and writes a palette record. It is made of an entry count, an offset to the entries
 * measured from the record start, the 4-byte colour entries, and a trailing int holding the total
 * record size. writeBytes checks the trailing int first and leaves palette null when it is zero or
 * when the count is not positive. writeTo always places the entries directly after the two leading
 * ints.
 */
package com.aspose.python.barcode.internal.headers;

import com.aspose.python.barcode.internal.records5.Chunk;
import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.util4.ByteUtils;

import java.awt.Color;
import java.io.IOException;

public final class PaletteRecord extends Chunk {
    Color[] palette;

    @Override
    public void writeBytes(byte[] source, int offset, int length) throws BarcodeRuntimeException, IOException {
        int size = ByteUtils.readInt(source, offset + length - 4);
        if (size == 0) {
            return;
        }

        // The stored entry offset counts from the record start, 8 bytes before the payload.
        int recordStart = offset - 8;
        size = ByteUtils.readInt(source, offset);
        offset += 4;
        int start = recordStart + ByteUtils.readInt(source, offset);
        offset += 4;

        if (size > 0) {
            // Entries must start after the two leading ints and end before the trailing size int,
            // which sits at offset - 8 + length - 4.
            if (start < offset || start + size * 4 > offset - 8 + length - 4) {
                throw new IOException("Error reading palette");
            }

            palette = new Color[size];
            for (int i = 0; i < size; i++) {
                palette[i] = ByteUtils.readColor(source, start);
                start += 4;
            }
        }
    }

    @Override
    public int getType() {
        return 14;
    }

    @Override
    public int getFlags() {
        // Count, entry offset and trailing size ints, plus four bytes per colour.
        return (3 + (palette != null ? palette.length : 0)) * 4;
    }

    @Override
    public int writeTo(byte[] source, int offset) {
        int startPos = offset - 8;
        int count = palette != null ? palette.length : 0;
        ByteUtils.writeInt(source, offset, count);
        offset += 4;
        // With entries the stored offset is 16: the 8-byte record header, the count and this
        // offset field. Here offset - startPos is already 12.
        ByteUtils.writeInt(source, offset, count > 0 ? offset - startPos + 4 : 0);
        offset += 4;

        for (int i = 0; i < count; i++) {
            ByteUtils.writeColor(source, offset, palette[i]);
            offset += 4;
        }

        // Total record size including this int; e.g. 2 entries give 8 + 8 + 8 + 4 = 28, which is 8
        // plus getFlags' (3 + 2) * 4.
        ByteUtils.writeInt(source, offset, offset - startPos + 4);
        offset += 4;

        return offset;
    }
}
