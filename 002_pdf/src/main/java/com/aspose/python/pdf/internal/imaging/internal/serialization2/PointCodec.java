/*
 * Reads two 32-bit values into a UIntPoint, wrapping each in UInt32Value; 8 bytes are consumed.
 */
package com.aspose.python.pdf.internal.imaging.internal.serialization2;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.metafileobjects.UInt32Value;
import com.aspose.python.pdf.internal.metafileobjects.UIntPoint;

public final class PointCodec {
    public static UIntPoint readPoint(BinaryReader reader) {
        UIntPoint info = new UIntPoint();
        info.setX(new UInt32Value(reader.readInt32()));
        info.setY(new UInt32Value(reader.readInt32()));
        return info;
    }

    private PointCodec() {
    }
}
