/*
 * Reads and writes a record made of a 16-byte bounds rectangle, a 4-byte point count and that many
 * 8-byte points. Subclasses supply only the record type and how the points are emitted.
 */
package com.aspose.python.pdf.internal.imaging.internal.path3;

import com.aspose.python.pdf.internal.imaging.internal.binaryutil.ByteCodec;
import com.aspose.python.pdf.internal.imaging.internal.records.EmfRecord;
import com.aspose.python.pdf.internal.imaging.internal.errors.FormatException2;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.IOException;

/**
 * Record holding a bounding rectangle and a list of 8-byte points.
 */
public abstract class PointPathRecord extends EmfRecord {

    Rectangle bounds;
    Point[] points;

    @Override
    public void read(byte buffer[], int pos, int length) throws FormatException2, IOException {
        bounds = ByteCodec.readRectangle(buffer, pos);
        pos += 16;
        int count = ByteCodec.readInt(buffer, pos);
        pos += 4;
        // Each point takes 8 bytes after the 20-byte header, so length 100 allows at most (100 -
        // 20) / 8 = 10 points. Negative counts are rejected.
        if (count < 0 || count > (length - 20) / 8) {
            throw new IOException("Error reading points");
        }
        points = new Point[count];
        for (int i = 0; i < count; i++) {
            points[i] = ByteCodec.readPoint(buffer, pos);
            pos += 8;
        }
    }

    @Override
    public int size() {
        int size = 0;
        if (points != null) {
            size = points.length;
        }
        return 16 + 4 + size * 8;
    }

    @Override
    public int write(byte[] buffer, int pos) {
        // A null points array writes a count of 0 and no point bytes. This matches size, which
        // then returns 20.
        int count = 0;
        if (points != null) {
            count = points.length;
        }
        ByteCodec.writeIntRectangle(buffer, pos, bounds);
        pos += 16;
        ByteCodec.writeInt(buffer, pos, count);
        pos += 4;
        for (int i = 0; i < count; i++) {
            ByteCodec.writeIntPoint(buffer, pos, points[i]);
            pos += 8;
        }
        return pos;
    }

}
