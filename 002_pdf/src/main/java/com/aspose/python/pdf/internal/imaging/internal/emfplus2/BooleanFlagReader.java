/*
 * Reads a colour-flag record as a float weight followed by a 32-bit int; the flag is enabled only
 * when that int is positive, so zero and negative values both give false.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfplus2;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.emfplusstructures.ColorFlagRecord;

public class BooleanFlagReader {

    public static ColorFlagRecord read (BinaryReader reader) {
        ColorFlagRecord colorFlag = new ColorFlagRecord();
        colorFlag.setWeight(reader.readFloat());
        colorFlag.setEnabled(reader.readInt32() > 0);
        return colorFlag;
    }
}
