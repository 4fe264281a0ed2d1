/*
 * Uses the same layout as the 4-byte variant, but each point takes 8 bytes through readPoint and
 * writeIntPoint. The layout is a 16-byte bounds rectangle, a 4-byte count, the points, then one
 * type byte per point. It is record type 56, and path building is inherited from BezierPathRecord.
 */
package com.aspose.python.pdf.internal.imaging.internal.path3;

import com.aspose.python.pdf.internal.imaging.internal.binaryutil.ByteCodec;
import java.awt.Point;
import java.io.IOException;
import com.aspose.python.pdf.internal.imaging.internal.errors.FormatException2;

/**
 * Typed point path with 8-byte points.
 */
public final class CurveShapeRecord extends BezierPathRecord {

    @Override
    public void read(byte buffer[], int pos, int length) throws FormatException2, IOException {
        bounds = ByteCodec.readRectangle(buffer, pos);
        pos += 16;
        int count = ByteCodec.readInt(buffer, pos);
        pos += 4;
        // Each point costs 9 bytes, so a length of 110 allows at most (110 - 20) / 9 = 10 points.
        // This keeps both the point reads and the type reads within length bytes of the starting
        // position.
        if (count < 0 || count > (length - 20) / 9) {
            throw new IOException("Error reading points");
        }
        pointTypes = new byte[count];
        points = new Point[count];
        for (int i = 0; i < count; i++) {
            points[i] = ByteCodec.readPoint(buffer, pos);
            pos += 8;
        }
        for (int i = 0; i < count; i++) {
            pointTypes[i] = buffer[pos++];
        }
    }

    @Override
    public int getRecordType() {
        return 56;
    }

    @Override
    public int size() {
        int size = 0;
        if (points != null) {
            size = points.length;
        }
        return 16 + 4 + 9 * size;
    }

    @Override
    public int write(byte[] buffer, int pos) {
        ByteCodec.writeIntRectangle(buffer, pos, bounds);
        pos += 16;
        int count = 0;
        if (points != null) {
            count = points.length;
        }
        ByteCodec.writeInt(buffer, pos, count);
        pos += 4;
        for (int i = 0; i < count; i++) {
            ByteCodec.writeIntPoint(buffer, pos, points[i]);
            pos += 8;
        }
        // Type bytes follow the whole point block, mirroring read. The returned position is 20 +
        // 9n bytes past the start.
        for (int i = 0; i < count; i++) {
            buffer[pos] = pointTypes[i];
            pos++;
        }
        return pos;
    }

}
