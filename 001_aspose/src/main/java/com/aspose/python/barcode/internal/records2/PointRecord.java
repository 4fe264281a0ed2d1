/*
 * Base for records whose whole body is one point stored as two shorts, y first and then x.
 * Subclasses supply getType, while writeBytes and writeTo both keep this 4-byte order.
 */
package com.aspose.python.barcode.internal.records2;

import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.util4.ByteUtils;

import java.awt.Point;
import java.io.IOException;

public abstract class PointRecord extends Record {
    protected Point point;

    protected PointRecord() {
    }

    public PointRecord(int x, int y) {
        this.point = new Point(x, y);
    }

    @Override
    public void writeBytes(byte[] pData, int offset, int length) throws BarcodeRuntimeException, IOException {
        // x comes from offset+2 and y from offset, so bytes holding y 7 and then x 3 give Point(3,
        // 7).
        point = new Point(ByteUtils.readShort(pData, offset + 2), ByteUtils.readShort(pData, offset));
    }

    @Override
    public int getFlags() {
        return 4;
    }

    @Override
    public int writeTo(byte[] targetArray, int targetIndex) {
        // Coordinates are narrowed to short, so values outside the 16-bit range wrap when written.
        ByteUtils.writeShort(targetArray, targetIndex, (short) point.y);
        targetIndex += 2;
        ByteUtils.writeShort(targetArray, targetIndex, (short) point.x);
        targetIndex += 2;
        return targetIndex;
    }
}
