package com.aspose.python.pdf.internal.imaging.internal.records;

import java.awt.Point;
import java.io.IOException;

import com.aspose.python.pdf.internal.imaging.internal.binaryutil.ByteCodec;
import com.aspose.python.pdf.internal.imaging.internal.errors.FormatException2;

/**
 * Base for WMF records whose parameters are one point as two 16-bit values, y first.
 */
public abstract class PointRecordBase extends RecordBase {
    protected Point point;

    protected PointRecordBase() {
    }

    protected PointRecordBase(int x, int y) {
        this.point = new Point(x, y);
    }

    @Override
    public void readFrom(byte[] data, int offset, int length) throws FormatException2, IOException {
        // For example, stored shorts 20 then 30 give x 30 and y 20.
        point = new Point(ByteCodec.readShort(data, offset + 2), ByteCodec.readShort(data, offset));
    }

    @Override
    public int getDataSize() {
        return 4;
    }

    @Override
    public int writeTo(byte[] buffer, int offset) {
        ByteCodec.writeShortPointReversed(buffer, offset, this.point);
        return offset + 4;
    }
}
