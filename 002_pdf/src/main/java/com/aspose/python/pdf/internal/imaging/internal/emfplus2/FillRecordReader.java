/*
 * Reads a fill body as a 32-bit flags field followed by a width and a height, both read through
 * EmfPlusIntReader; BrushReader uses it for brush type 1.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfplus2;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.FillRecord;

class FillRecordReader {

    public static FillRecord read (BinaryReader reader) {
        FillRecord record = new FillRecord();
        record.setFlags(reader.readInt32());
        record.setWidth(EmfPlusIntReader.readInt(reader));
        record.setHeight(EmfPlusIntReader.readInt(reader));
        return record;
    }
}
