/*
 * Reads and writes a bounding rectangle followed by a counted list of points, each point taking 4
 * bytes through readPointShort and writePointShort. The body is a 20-byte header (16-byte
 * rectangle, 4-byte count) plus 4 bytes per point; getFlags reports this size, and writeTo
 * produces it and returns the offset past it.
 */
package com.aspose.python.barcode.internal.shapes;

import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.records5.Chunk;
import com.aspose.python.barcode.internal.util4.ByteUtils;

import java.awt.Point;
import java.awt.Rectangle;
import java.io.IOException;

public abstract class PointListRecordBase extends Chunk {
    Rectangle bounds;
    Point[] points;

    @Override
    public void writeBytes(final byte[] data, int offset, final int dataSize) throws BarcodeRuntimeException, IOException {
        this.bounds = ByteUtils.readRect(data, offset);
        offset += 16;
        final int count = ByteUtils.readInt(data, offset);
        offset += 4;
        // The count is checked against the bytes left after the header before any allocation, with
        // the product widened to long so that a huge count cannot wrap; a negative count is
        // rejected. For example, 3 points need 12 bytes, so dataSize must be at least 32.
        if (count < 0 || (long) count * 4 > dataSize - 20) {
            throw new IOException("Error reading points");
        }
        this.points = new Point[count];
        for (int i = 0; i < count; ++i, offset += 4) {
            this.points[i] = ByteUtils.readPointShort(data, offset);
        }
    }

    @Override
    public int getFlags() {
        // A null point array counts as empty, giving the bare 20-byte header.
        return ((this.points != null) ? this.points.length : 0) * 4 + 20;
    }

    @Override
    public int writeTo(final byte[] data, int offset) {
        final int count = (this.points != null) ? this.points.length : 0;
        ByteUtils.writeRect(data, offset, this.bounds);
        offset += 16;
        ByteUtils.writeInt(data, offset, count);
        offset += 4;
        for (int i = 0; i < count; ++i, offset += 4) {
            ByteUtils.writePointShort(data, offset, this.points[i]);
        }
        return offset;
    }
}
