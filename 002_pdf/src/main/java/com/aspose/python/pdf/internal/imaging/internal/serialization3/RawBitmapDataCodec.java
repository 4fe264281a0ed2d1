/*
 * Converts between a byte array and BinaryData for the raw bitmap payload.
 */
package com.aspose.python.pdf.internal.imaging.internal.serialization3;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.drawing3.BinaryData;

public final class RawBitmapDataCodec {

    public static BinaryData readRawBitmapData(byte[] buffer) {
        BinaryData result = new BinaryData();
        result.setBytes(buffer);
        return result;
    }

    public static void writeRawBitmapData(BinaryData obj, BinaryWriter writer) {
        // No length prefix is written, so on reading the byte count comes from the enclosing
        // bitmap record's size.
        writer.write(obj.getBytes(), 0, obj.getBytes().length);
    }

    private RawBitmapDataCodec() {
    }
}
