/*
 * Reads, writes and plays a record holding several polygons whose points are stored as pairs of
 * shorts. The byte layout is a polygon count, then one point count per polygon, then every point
 * packed in polygon order at four bytes each. writeBytes reads all the counts first to size the
 * arrays and then fills in the points; getFlags and writeTo follow the same layout. Playback
 * passes the whole polygon array to the graphics in one call.
 */
package com.aspose.python.barcode.internal.shapes2;

import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.emf.GraphicsBase;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.util4.ByteUtils;
import com.aspose.python.barcode.internal.records2.Record;
import java.awt.Point;
import java.io.IOException;

/**
 * Record type 1336.
 * Stores several polygons and hands them to the graphics together.
 */

public final class PolyPolygonShape extends Record {
    Point[][] polygons;

    public PolyPolygonShape() {
    }

    public PolyPolygonShape(Point[][] polygons) {
        this.polygons = polygons;
    }

    @Override
    public void writeBytes(byte[] data, int offset, int size) throws BarcodeRuntimeException, IOException {
        int polygonCount = ByteUtils.readShort(data, offset);
        offset += 2;
        // The per-polygon count table of two bytes each must fit in the buffer; the long
        // arithmetic keeps a large count from overflowing the check.
        if (polygonCount < 0 || (long) offset + (long) polygonCount * 2 > data.length) {
            throw new BarcodeRuntimeException("MetafileImage broken.");
        }
        this.polygons = new Point[polygonCount][];
        // Running total of points declared so far; after the last count is read, the offset sits
        // at the end of the count table, so the final check covers every point.
        long totalPoints = 0;
        for (int index = 0; index < polygonCount; ++index) {
            int pointCount = ByteUtils.readShort(data, offset);
            offset += 2;
            if (pointCount < 0) {
                throw new BarcodeRuntimeException("MetafileImage broken.");
            }
            totalPoints += pointCount;
            if ((long) offset + totalPoints * 4 > data.length) {
                throw new BarcodeRuntimeException("MetafileImage broken.");
            }
            this.polygons[index] = new Point[pointCount];
        }
        // The offset now starts just past the count table, and points are taken polygon by polygon
        // in order.
        for (int index = 0; index < this.polygons.length; ++index) {
            for (int i = 0; i < this.polygons[index].length; ++i, offset = offset + 4) {
                this.polygons[index][i] = ByteUtils.readPointShort(data, offset);
            }
        }
    }

    @Override
    public int getType() {
        return 0x538;
    }

    @Override
    public int getFlags() {
        int totalPoints = 0;
        for (int index = 0; index < this.polygons.length; ++index) {
            totalPoints += this.polygons[index].length;
        }
        // For two polygons with 3 and 4 points this gives 2 + 4 + 28 = 34 bytes.
        return 2 + this.polygons.length * 2 + totalPoints * 4;
    }

    @Override
    public int writeTo(byte[] data, int offset) {
        ByteUtils.writeShort(data, offset, (short) this.polygons.length);
        offset += 2;
        for (int index = 0; index < this.polygons.length; ++index) {
            ByteUtils.writeShort(data, offset, (short) this.polygons[index].length);
            offset += 2;
        }
        for (int index = 0; index < this.polygons.length; ++index) {
            for (int i = 0; i < this.polygons[index].length; ++i, offset = offset + 4) {
                ByteUtils.writePointShort(data, offset, this.polygons[index][i]);
            }
        }
        return offset;
    }

    @Override
    public void play(GraphicsBase graph, Metafile metafile, int count) throws BarcodeRuntimeException {
        graph.fillAndStrokePolygons(this.polygons);
        super.play(graph, metafile, count);
    }
}
