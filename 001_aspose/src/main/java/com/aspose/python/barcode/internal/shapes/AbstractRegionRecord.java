/*
 * Parses, sizes, writes and replays a record made of a bounding rectangle, an int flags word, two
 * little-endian float scales and a counted array of StringRecord items. writeBytes fills the
 * fields from a byte array. getFlags reports the byte count that writeTo will emit. readFrom
 * passes the parsed values to the recorder's drawText. Subclasses choose through isRelative how
 * each item is read, sized and written.
 */
package com.aspose.python.barcode.internal.shapes;

import com.aspose.python.barcode.internal.records5.Chunk;
import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.emf.EmfRecorder;
import com.aspose.python.barcode.internal.bitmap2.StringRecord;
import com.aspose.python.barcode.internal.util4.ByteUtils;

import java.awt.Rectangle;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class AbstractRegionRecord extends Chunk {
    Rectangle bounds;
    int flags;
    float scaleX;
    float scaleY;
    StringRecord[] items;

    @Override
    public void writeBytes(byte[] bytes, int pos, int length) throws BarcodeRuntimeException, IOException {
        bounds = ByteUtils.readRect(bytes, pos);
        pos += 16;
        flags = ByteUtils.readInt(bytes, pos);
        pos += 4;
        ByteBuffer buffer = ByteBuffer.wrap(bytes, pos, 8).order(ByteOrder.LITTLE_ENDIAN);
        scaleX = buffer.getFloat();
        scaleY = buffer.getFloat();
        pos += 8;
        int count = ByteUtils.readInt(bytes, pos);
        pos += 4;

        // Rejects a negative count and caps it at the bytes left, so a corrupt count cannot
        // allocate a huge array; with 100 bytes left, a count of 500 throws before anything is
        // allocated.
        if (count < 0 || count > bytes.length - pos) {
            throw new IOException("Can't read region items");
        }

        items = new StringRecord[count];

        for (int i = 0; i < count; i++) {
            items[i] = new StringRecord();
            // Each item returns how many bytes it consumed, which moves pos to the start of the
            // next item.
            pos += items[i].readFrom(bytes, pos, -8, isRelative());
        }
    }

    @Override
    public int getFlags() {
        // This local shadows the field and holds a running byte total that is passed to each
        // computeSize call; for two items of 12 and 20 bytes the result is 32 + 32 = 64.
        int flags = 0;
        if (items != null) {
            for (int i = 0; i < items.length; i++) {
                flags += items[i].computeSize(isRelative(), flags);
            }
        }
        return 32 + flags;
    }

    @Override
    public int writeTo(byte[] bytes, int pos) {
        // startPos lies 8 bytes before the payload, so the first item is told it sits at offset
        // 40, which is 8 plus the 32-byte header.
        int startPos = pos - 8;
        ByteUtils.writeRect(bytes, pos, bounds);
        pos += 16;
        ByteUtils.writeInt(bytes, pos, flags);
        pos += 4;
        ByteBuffer buffer = ByteBuffer.wrap(bytes, pos, 8).order(ByteOrder.LITTLE_ENDIAN);
        buffer.putFloat(scaleX);
        buffer.putFloat(scaleY);
        pos += 8;
        ByteUtils.writeInt(bytes, pos, items.length);
        pos += 4;

        for (int i = 0; i < items.length; i++) {
            pos = items[i].writeTo(bytes, pos, pos - startPos, isRelative());
        }

        return pos;
    }

    @Override
    protected void readFrom(EmfRecorder recorder, Metafile meta, int startIndex) throws BarcodeRuntimeException {
        recorder.drawText(meta, items, flags, scaleX, scaleY);
    }

    protected abstract boolean isRelative();
}
