/*
 * Stores parallel float samples and int indices behind one shared int32 count: the count, then all
 * samples, then all indices.
 */
package com.aspose.python.pdf.internal.imaging.internal.serialization3;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.process.Preconditions;
import com.aspose.python.pdf.internal.imaging.internal.reader2.StreamArrayUtils;
import com.aspose.python.pdf.internal.drawing3.IntSequence;

public final class DualTableCodec {

    public static IntSequence readDualTable(BinaryReader reader) {
        IntSequence result = new IntSequence();
        // One count sizes both arrays, so a count of 3 reads 3 floats followed by 3 ints.
        int length = reader.readInt32();
        result.setSamples(StreamArrayUtils.readFloatArray(length, reader));
        result.setIndices(IntCodec.readInts(length, reader));
        return result;
    }

    public static void writeDualTable(IntSequence obj, BinaryWriter writer) {
        // Only one count is written, so mismatched lengths are refused before any byte is output.
        Preconditions.check(obj.getSamples().length == obj.getIndices().length);
        writer.writeInt32(obj.getSamples().length);
        StreamArrayUtils.writeFloatArray(obj.getSamples(), writer);
        IntCodec.writeInts(obj.getIndices(), writer);
    }

    private DualTableCodec() {
    }
}
