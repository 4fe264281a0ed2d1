/*
 * Parses, sizes and writes a record of several point sequences. Its layout is a 16-byte bounds
 * rectangle, a sequence count, a total point count, one 4-byte length per sequence, and then all
 * points as 8-byte pairs. writeBytes validates the counts before allocating and filling
 * polyPoints, and getFlags returns the exact byte count writeTo emits. pointCount must agree with
 * the sequence lengths for both of those to hold. Subclasses supply only the type and the replay.
 */
package com.aspose.python.barcode.internal.shapes;

import com.aspose.python.barcode.internal.records5.Chunk;
import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.util4.ByteUtils;

import java.awt.Point;
import java.awt.Rectangle;
import java.io.IOException;

public abstract class PolyPolyFloatRecord extends Chunk {
    Rectangle bounds;
    int pointCount;
    Point[][] polyPoints;

    public PolyPolyFloatRecord() {
    }

    public PolyPolyFloatRecord(Point[][] points, Rectangle bounds) {
        polyPoints = points;
        this.bounds = bounds;
        // Records built in code derive pointCount from the arrays, because getFlags and writeTo
        // both rely on it.
        updatePointCount();
    }

    @Override
    public void writeBytes(byte[] bytes, int pos, int length) throws BarcodeRuntimeException, IOException {

        bounds = ByteUtils.readRect(bytes, pos);
        pos += 16;

        int polyCount = ByteUtils.readInt(bytes, pos);
        pos += 4;
        pointCount = ByteUtils.readInt(bytes, pos);
        pos += 4;

        int available = bytes.length - pos;
        // Each length needs 4 bytes and each point needs 8, so with 40 bytes left at most 10
        // sequences and 5 points pass this check.
        if (polyCount < 0 || pointCount < 0 || polyCount > available / 4 || pointCount > available / 8) {
            throw new IOException("Can't read PolyPoly");
        }

        polyPoints = new Point[polyCount][];

        int pointsLeft = 0;
        for (int i = 0; i < polyCount; i++) {

            int p = ByteUtils.readInt(bytes, pos);
            pos += 4;

            // pointsLeft is the running sum of lengths read so far; with pointCount 5, lengths of
            // 2 and 4 throw here because 4 exceeds the remaining 3.
            if (p < 0 || p > pointCount - pointsLeft) {
                throw new IOException("Can't read PolyPoly");
            }

            polyPoints[i] = new Point[p];
            pointsLeft += p;
        }

        // Lengths of 2 and 2 pass the loop but sum to 4 rather than 5, so they throw here.
        if (pointsLeft != pointCount) {
            throw new IOException("Can't read PolyPoly");
        }
        for (int i = 0; i < polyPoints.length; i++) {
            for (int j = 0; j < polyPoints[i].length; j++) {
                polyPoints[i][j] = ByteUtils.readPoint(bytes, pos);
                pos += 8;
            }
        }
    }

    @Override
    public int getFlags() {
        // Two sequences of 3 and 4 points give 4*(6+2) + 7*8 = 88: the 24-byte header, 8 bytes of
        // lengths and 56 bytes of points.
        return 4 * (6 + (polyPoints != null ? polyPoints.length : 0)) + pointCount * 8;
    }

    /**
     * Call this again after replacing polyPoints, otherwise the total count that gets written
     * disagrees with the per-sequence lengths.
     */
    void updatePointCount() {
        pointCount = 0;
        for (int i = 0; i < polyPoints.length; i++) {
            pointCount += polyPoints[i].length;
        }
    }

    @Override
    public int writeTo(byte[] bytes, int pos) {

        ByteUtils.writeRect(bytes, pos, bounds);
        pos += 16;
        ByteUtils.writeInt(bytes, pos, polyPoints.length);
        pos += 4;
        ByteUtils.writeInt(bytes, pos, pointCount);
        pos += 4;

        for (int i = 0; i < polyPoints.length; i++) {
            ByteUtils.writeInt(bytes, pos, polyPoints[i].length);
            pos += 4;
        }

        for (int i = 0; i < polyPoints.length; i++) {
            for (int j = 0; j < polyPoints[i].length; j++) {
                ByteUtils.writePoint(bytes, pos, polyPoints[i][j]);
                pos += 8;
            }
        }

        return pos;
    }
}
