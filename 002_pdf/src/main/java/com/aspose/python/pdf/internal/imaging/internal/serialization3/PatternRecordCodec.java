/*
 * Serializes a TripleInfo as an object id, alpha, beta and gamma, with one int32 slot before alpha
 * and another after gamma.
 */
package com.aspose.python.pdf.internal.imaging.internal.serialization3;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.drawing3.TripleInfo;

public final class PatternRecordCodec {

    public static TripleInfo readPatternRecord(BinaryReader reader) {
        TripleInfo result = new TripleInfo();
        result.setPair(ObjectIdCodec.readObjectId(reader));
        // The value in this slot is discarded, and the writer always fills it with 0.
        reader.readInt32();
        result.setAlpha(reader.readInt32());
        result.setBeta(IntCodec.readInt(reader));
        result.setGamma(reader.readInt32());
        reader.readInt32();
        return result;
    }

    public static void writePatternRecord(TripleInfo patternRecord, BinaryWriter writer) {
        ObjectIdCodec.writeObjectId(patternRecord.getPair(), writer);
        writer.writeInt32(0);
        writer.writeInt32(patternRecord.getAlpha());
        // Beta goes through IntCodec rather than a plain writeInt32, which matches readInt on the
        // reading side.
        IntCodec.writeInt(patternRecord.getBeta(), writer);
        writer.writeInt32(patternRecord.getGamma());
        // The trailing slot is written as 0 and skipped on read.
        writer.writeInt32(0);
    }

    private PatternRecordCodec() {
    }
}
