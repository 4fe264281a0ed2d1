/*
 * Parses, sizes, writes and replays a record made of a bounds rectangle, an int mode, two
 * little-endian float scales and one StringRecord item. The fixed header takes 28 bytes, and
 * getFlags adds the item's size to it. readFrom passes the values to the recorder's drawText.
 * Subclasses decide through isRelative how the item is read, sized and written.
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

public abstract class SingleItemRecord extends Chunk {
    protected Rectangle bounds;
    protected int mode;
    protected float scaleX;
    protected float scaleY;
    protected StringRecord item;

    @Override
    public void writeBytes(byte[] bytes, int pos, int length) throws BarcodeRuntimeException, IOException {
        bounds = ByteUtils.readRect(bytes, pos);
        pos += 16;
        mode = ByteUtils.readInt(bytes, pos);
        pos += 4;
        ByteBuffer buffer = ByteBuffer.wrap(bytes, pos, 8).order(ByteOrder.LITTLE_ENDIAN);
        scaleX = buffer.getFloat();
        scaleY = buffer.getFloat();
        pos += 8;

        item = new StringRecord();

        pos += item.readFrom(bytes, pos, -8, isRelative());
    }

    @Override
    public int getFlags() {

        // The 28 passed in is the header size already counted, so an item that reports 12 bytes
        // gives a total of 40.
        return 28 + item.computeSize(isRelative(), 28);
    }

    @Override
    public int writeTo(byte[] bytes, int pos) {
        ByteUtils.writeRect(bytes, pos, bounds);
        pos += 16;

        ByteUtils.writeInt(bytes, pos, mode);
        pos += 4;
        ByteBuffer buffer = ByteBuffer.wrap(bytes, pos, 8).order(ByteOrder.LITTLE_ENDIAN);
        buffer.putFloat(scaleX);
        buffer.putFloat(scaleY);
        pos += 8;

        // 36 is the item's position counted from 8 bytes before the payload; in the same way, the
        // region record's first item, placed after a 32-byte header, receives 40.
        pos = item.writeTo(bytes, pos, 8 + 28, isRelative());

        return pos;
    }

    protected abstract boolean isRelative();

    @Override
    protected void readFrom(EmfRecorder recorder, Metafile meta, int startIndex) throws BarcodeRuntimeException {
        recorder.drawText(meta, item, mode, scaleX, scaleY);
    }
}
