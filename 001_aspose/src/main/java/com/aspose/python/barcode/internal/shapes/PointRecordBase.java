/*
 * Reads and writes records made of a bounding rectangle and a point list. The layout is a 16-byte
 * rectangle, a 4-byte count, then 8 bytes per point. Subclasses supply the type and the playback.
 */
package com.aspose.python.barcode.internal.shapes;

import com.aspose.python.barcode.internal.records5.Chunk;
import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.util4.ByteUtils;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.IOException;

public abstract class PointRecordBase extends Chunk {

    Rectangle bounds;
    Point[] points;

    @Override
    public void writeBytes(byte[] bytes, int startIndex, int length) throws BarcodeRuntimeException, IOException {
        int offset = startIndex;

        bounds = ByteUtils.readRect(bytes, offset);
        offset += 16;
        int count = ByteUtils.readInt(bytes, offset);
        offset += 4;

        // The count is checked in long against the record length minus its 20-byte header; a
        // negative count also fails.
        if (count < 0 || (long) count * 8 > (long) length - 20)
            throw new IOException("Error reading points");

        points = new Point[count];
        for (int i = 0; i < count; i++, offset += 8)
            points[i] = ByteUtils.readPoint(bytes, offset);
    }

    @Override
    public int getFlags() {
        final int arrayLen = (points != null) ? points.length : 0;
        return 20 + 8 * arrayLen;
    }

    @Override
    public int writeTo(byte[] bytes, int startIndex) {
        final int arrayLen = (points != null) ? points.length : 0;

        int offset = startIndex;
        ByteUtils.writeRect(bytes, offset, bounds);
        offset += 16;
        ByteUtils.writeInt(bytes, offset, arrayLen);
        offset += 4;
        for (int i = 0; i < arrayLen; i++, offset += 8)
            ByteUtils.writePoint(bytes, offset, points[i]);
        return offset;
    }
}
