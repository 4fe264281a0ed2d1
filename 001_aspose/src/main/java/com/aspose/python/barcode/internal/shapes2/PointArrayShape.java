package com.aspose.python.barcode.internal.shapes2;

import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.util4.ByteUtils;
import com.aspose.python.barcode.internal.records2.Record;
import java.awt.Point;
import java.io.IOException;

/**
 * Abstract base class for records that store an array of points.
 */
public abstract class PointArrayShape extends Record {
    /** The array of points stored in this record. */
    protected Point[] points;

    protected PointArrayShape() {
    }

    /**
     * Creates a new PointArrayShape with the specified points array.
     *
     * @param pointArray the array of points
     */
    protected PointArrayShape(Point[] pointArray) {
        this.points = pointArray;
    }

    @Override
    public void writeBytes(byte[] data, int offset, int size) throws BarcodeRuntimeException, IOException {
        // The count is read unsigned, so it is 0 to 65535 and the negative test never fires. The
        // long arithmetic keeps the bound check from overflowing.
        int numPoints = ByteUtils.readUnsignedShort(data, offset);
        offset += 2;
        if (numPoints < 0 || (long) offset + (long) numPoints * 4 > data.length) {
            throw new BarcodeRuntimeException("MetafileImage broken.");
        }
        this.points = new Point[numPoints];
        for (int pointCount = 0, dataStartIndex = offset; pointCount < numPoints; ++pointCount, dataStartIndex += 4) {
            this.points[pointCount] = ByteUtils.readPointShort(data, dataStartIndex);
        }
    }

    @Override
    public int getFlags() {
        // A 2-byte count plus 4 bytes per point, so 3 points take 14 bytes.
        return 2 + this.points.length * 4;
    }

    @Override
    public int writeTo(byte[] data, int offset) {
        // The count is cut to a short, so more than 65535 points cannot be read back whole.
        ByteUtils.writeShort(data, offset, (short) this.points.length);
        offset += 2;
        for (int index = 0; index < this.points.length; ++index) {
            ByteUtils.writePointShort(data, offset, this.points[index]);
            offset += 4;
        }
        return offset;
    }
}
