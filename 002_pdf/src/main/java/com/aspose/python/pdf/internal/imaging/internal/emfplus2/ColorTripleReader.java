/*
 * Reads three consecutive 32-bit ints as red, green and blue, in that order, 12 bytes in all, into
 * a new ColorTripleRecord.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfplus2;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.emfplusstructures.ColorTripleRecord;

public class ColorTripleReader {

    public static ColorTripleRecord read (BinaryReader reader) {
        ColorTripleRecord value = new ColorTripleRecord();
        value.setRed(reader.readInt32());
        value.setGreen(reader.readInt32());
        value.setBlue(reader.readInt32());
        return value;
    }
}
