/*
 * Reads and writes a path record whose points are stored in the compact 4-byte form. The layout is
 * a 16-byte rectangle, a 4-byte count, then count points of 4 bytes each, then count flag bytes.
 * Path building is inherited from PathRecordBase.
 */
package com.aspose.python.barcode.internal.shapes;

import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.util4.ByteUtils;
import java.awt.Point;
import java.io.IOException;

public final class CompactPathRecord extends PathRecordBase {

    @Override
    public void writeBytes(byte[] bytes, int startIndex, int length) throws BarcodeRuntimeException, IOException {
        int offset = startIndex;

        bounds = ByteUtils.readRect(bytes, offset);
        offset += 16;
        int pointCount = ByteUtils.readInt(bytes, offset);
        offset += 4;

        // The limit checks are done in long, so a large count cannot overflow before it is
        // compared. The count must fit both in the record length after its 20-byte header and in
        // the array: each point needs 5 bytes, 4 for the point and 1 for its flag.
        if (pointCount < 0 || (long) pointCount * 5 > (long) length - 20
                || (long) offset + (long) pointCount * 5 > bytes.length)
            throw new IOException("Error reading points");

        flags = new byte[pointCount];
        points = new Point[pointCount];

        // All points come first and all flags after them, matching the order writeTo uses.
        for (int i = 0; i < pointCount; i++, offset += 4)
            points[i] = ByteUtils.readPointShort(bytes, offset);
        for (int i = 0; i < pointCount; i++, offset += 1)
            flags[i] = bytes[offset];
    }

    @Override
    public int getType() { return 0x05C; }

    @Override
    public int getFlags() {
        final int arrayLen = (points != null) ? points.length : 0;
        return 20 + 5 * arrayLen;
    }

    @Override
    public int writeTo(byte[] bytes, int startIndex) {
        final int arrayLen = (points != null) ? points.length : 0;

        int offset = startIndex;

        ByteUtils.writeRect(bytes, offset, bounds);
        offset += 16;
        ByteUtils.writeInt(bytes, offset, arrayLen);
        offset += 4;
        for (int i = 0; i < arrayLen; i++, offset += 4)
            ByteUtils.writePointShort(bytes, offset, points[i]);
        for (int i = 0; i < arrayLen; i++, offset += 1)
            bytes[offset] = flags[i];
        return offset;
    }
}
