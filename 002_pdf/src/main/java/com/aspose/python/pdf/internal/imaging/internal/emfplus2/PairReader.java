/*
 * Reads two consecutive 32-bit ints into the first and second fields of a new PairDataRecord,
 * consuming 8 bytes with no validation.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfplus2;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.emfplusstructures.PairDataRecord;

public class PairReader {

    public static PairDataRecord read (BinaryReader reader) {
        PairDataRecord pair = new PairDataRecord();
        pair.setFirst(reader.readInt32());
        pair.setSecond(reader.readInt32());
        return pair;
    }
}
