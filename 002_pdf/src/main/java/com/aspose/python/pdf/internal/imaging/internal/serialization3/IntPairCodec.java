/*
 * Reads an IntPair as two consecutive int32 values, first then second, with no length prefix; only
 * a reader is provided.
 */
package com.aspose.python.pdf.internal.imaging.internal.serialization3;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.drawing3.IntPair;

public final class IntPairCodec {

    public static IntPair readIntPair(BinaryReader reader) {
        IntPair result = new IntPair();
        result.setFirst(reader.readInt32());
        result.setSecond(reader.readInt32());
        return result;
    }

    private IntPairCodec() {
    }
}
