/*
 * Reads Dimensions as three int32 values in the order width, height, depth, with no prefix and no
 * writer.
 */
package com.aspose.python.pdf.internal.imaging.internal.serialization3;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.drawing3.Dimensions;

public final class TripleCodec {

    public static Dimensions readTriple(BinaryReader reader) {
        Dimensions result = new Dimensions();
        result.setWidth(reader.readInt32());
        result.setHeight(reader.readInt32());
        result.setDepth(reader.readInt32());
        return result;
    }

    private TripleCodec() {
    }
}
