/*
 * Reads a solid brush body as one colour value read through EmfPlusIntReader; BrushReader selects
 * it for brush type 0.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfplus2;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.emfplusstructures.ColorTableRecord;

class SolidBrushReader {

    public static ColorTableRecord read (BinaryReader reader) {
        ColorTableRecord record = new ColorTableRecord();
        record.setColor(EmfPlusIntReader.readInt(reader));
        return record;
    }
}
