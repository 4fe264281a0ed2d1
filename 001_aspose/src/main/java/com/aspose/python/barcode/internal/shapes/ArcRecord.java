/*
 * Reads, sizes, writes and replays a fixed 20-byte arc record: an 8-byte centre point, a 4-byte
 * radius and two little-endian floats for the start and sweep angles. getFlags returns 20 to match
 * what writeTo emits. readFrom turns the fields into an open arc for the recorder.
 */
package com.aspose.python.barcode.internal.shapes;

import com.aspose.python.barcode.internal.records5.Chunk;
import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.emf.EmfRecorder;
import com.aspose.python.barcode.internal.util4.ByteUtils;

import java.awt.Point;
import java.awt.geom.Arc2D;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class ArcRecord extends Chunk {
    Point origin;
    int radius;
    float startAngle;
    float sweepAngle;

    @Override
    public void writeBytes(byte[] bytes, int pos, int length) throws BarcodeRuntimeException, IOException {

        origin = ByteUtils.readPoint(bytes, pos);
        pos += 8;

        radius = ByteUtils.readInt(bytes, pos);
        pos += 4;

        // The angles are read as little-endian floats, and the length argument is never consulted.
        ByteBuffer buffer = ByteBuffer.wrap(bytes, pos, 8).order(ByteOrder.LITTLE_ENDIAN);
        startAngle = buffer.getFloat();
        sweepAngle = buffer.getFloat();
    }

    @Override
    public int getType() {
        return 41;
    }

    @Override
    public int getFlags() {
        return 20;
    }

    @Override
    public int writeTo(byte[] bytes, int pos) {
        ByteUtils.writePoint(bytes, pos, origin);
        pos += 8;

        ByteUtils.writeInt(bytes, pos, radius);
        pos += 4;

        ByteBuffer buffer = ByteBuffer.wrap(bytes, pos, 8).order(ByteOrder.LITTLE_ENDIAN);
        buffer.putFloat(startAngle);
        buffer.putFloat(sweepAngle);

        pos += 8;

        return pos;
    }

    @Override
    public void readFrom(EmfRecorder recorder, Metafile meta, int startIndex) throws BarcodeRuntimeException {

        // The arc's frame is the square around the centre: an origin of (10,20) with radius 5
        // gives x 5, y 15, and a width and height of 10. OPEN leaves the ends unjoined, and Arc2D
        // takes its angles in degrees.
        recorder.strokeShapeAndMove(new Arc2D.Float(
                origin.x - radius,
                origin.y - radius,
                radius * 2,
                radius * 2,
                startAngle,
                sweepAngle,
                Arc2D.OPEN));
    }
}
