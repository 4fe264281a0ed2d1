/*
 * Reads and writes an IntRange as two consecutive int32 values, start before end, and the writer
 * emits them in exactly the order the reader expects.
 */
package com.aspose.python.pdf.internal.imaging.internal.serialization3;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.drawing3.IntRange;

public final class CoordPairCodec2 {

    public static IntRange readCoordPair(BinaryReader reader) {
        IntRange result = new IntRange();
        result.setStart(reader.readInt32());
        result.setEnd(reader.readInt32());
        return result;
    }

    public static void writeCoordPair(IntRange vector, BinaryWriter writer) {
        writer.writeInt32(vector.getStart());
        writer.writeInt32(vector.getEnd());
    }

    private CoordPairCodec2() {
    }
}
