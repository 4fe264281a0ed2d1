/*
 * Reads a Pair as a 32-bit value followed by two floats, in that order, so each call consumes
 * three fields from the stream.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfplus2;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.records.Pair;

class PairReader2 {
    public static Pair read(BinaryReader reader)
    {
        Pair pair = new Pair();
        pair.setValue(reader.readInt32());
        pair.setFirst(reader.readFloat());
        pair.setSecond(reader.readFloat());
        return pair;
    }
}
