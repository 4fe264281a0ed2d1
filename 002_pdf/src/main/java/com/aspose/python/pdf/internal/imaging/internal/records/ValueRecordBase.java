package com.aspose.python.pdf.internal.imaging.internal.records;

import java.awt.Rectangle;
import java.io.IOException;

import com.aspose.python.pdf.internal.imaging.internal.binaryutil.ByteCodec;
import com.aspose.python.pdf.internal.imaging.internal.errors.FormatException2;

/**
 * Base for WMF records whose parameters are one rectangle as four 16-bit values in the order
 * bottom, right, top, left (the clip rectangle records).
 */
public abstract class ValueRecordBase extends RecordBase {
    protected Rectangle value;

    @Override
    public void readFrom(byte[] data, int offset, int length) throws FormatException2, IOException {
        int bottom = ByteCodec.readShort(data, offset);
        int right = ByteCodec.readShort(data, offset + 2);
        int top = ByteCodec.readShort(data, offset + 4);
        int left = ByteCodec.readShort(data, offset + 6);
        value = new Rectangle(left, top, right - left, bottom - top);
    }

    @Override
    public int getDataSize() {
        return 8;
    }

    @Override
    public int writeTo(byte[] buffer, int offset) {
        ByteCodec.writeShortRectangleReversed(buffer, offset, this.value);
        return offset + 8;
    }
}
