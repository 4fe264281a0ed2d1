/*
 * Parses and serializes a record made of a slot key and a ColorTable that loads and stores itself.
 * There is no readFrom override, so what playback does comes from Chunk.
 */
package com.aspose.python.barcode.internal.ia;

import com.aspose.python.barcode.internal.drawing2.ColorTable;
import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.util4.ByteUtils;
import com.aspose.python.barcode.internal.records5.Chunk;

import java.io.IOException;

public final class TextRecord extends Chunk {
    int key;
    ColorTable payload;

    public TextRecord() {
    }

    @Override
    public void writeBytes(byte[] src, int offset, int length) throws BarcodeRuntimeException, IOException {
        this.key = ByteUtils.readInt(src, offset);
        offset += 4;
        this.payload = new ColorTable();
        // load returns the number of bytes it consumed after the key.
        int payloadEnd = offset + this.payload.load(src, offset);
    }

    @Override
    public void apply(int[] map) {
        this.key = valueAt(map, this.key);
    }

    @Override
    public int getType() {
        return 49;
    }

    @Override
    public int getFlags() {
        // 4 bytes for the key plus the table size when a table is present.
        return 4 + (this.payload != null ? this.payload.getSize() : 0);
    }

    @Override
    public int writeTo(byte[] dest, int offset) {
        ByteUtils.writeInt(dest, offset, this.key);
        offset += 4;
        // store returns the offset just past the table.
        return this.payload.store(dest, offset);
    }
}
