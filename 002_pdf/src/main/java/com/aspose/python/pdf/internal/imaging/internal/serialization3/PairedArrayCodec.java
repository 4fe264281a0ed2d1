/*
 * Serializes two float arrays of equal length, samples then values, behind a single int32 count.
 */
package com.aspose.python.pdf.internal.imaging.internal.serialization3;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.process.Preconditions;
import com.aspose.python.pdf.internal.imaging.internal.reader2.StreamArrayUtils;
import com.aspose.python.pdf.internal.drawing3.FloatSequence;

public final class PairedArrayCodec {

    public static FloatSequence readPairedArrays(BinaryReader reader) {
        FloatSequence result = new FloatSequence();
        // The single count sizes both arrays, so a count of 2 reads two sample floats and then two
        // value floats.
        int length = reader.readInt32();
        result.setSamples(StreamArrayUtils.readFloatArray(length, reader));
        result.setValues(StreamArrayUtils.readFloatArray(length, reader));
        return result;
    }

    public static void writePairedArrays(FloatSequence obj, BinaryWriter writer) {
        // Only one length is stored, so arrays of different lengths are refused before anything is
        // written.
        Preconditions.check(obj.getSamples().length == obj.getValues().length);
        // The length leads, as readPairedArrays reads it first.
        writer.writeInt32(obj.getSamples().length);
        StreamArrayUtils.writeFloatArray(obj.getSamples(), writer);
        StreamArrayUtils.writeFloatArray(obj.getValues(), writer);
    }

    private PairedArrayCodec() {
    }
}
