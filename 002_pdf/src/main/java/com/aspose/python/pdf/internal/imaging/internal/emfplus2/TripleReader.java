/*
 * Reads three consecutive 32-bit ints into the first, second and third fields of a new
 * TripleRecord, 12 bytes in all.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfplus2;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.fileheader.TripleRecord;

public class TripleReader {

    public static TripleRecord read (BinaryReader reader) {
        TripleRecord triple = new TripleRecord();
        triple.setFirst(reader.readInt32());
        triple.setSecond(reader.readInt32());
        triple.setThird(reader.readInt32());
        return triple;
    }
}
