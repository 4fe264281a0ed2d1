/*
 * Reads a SubRecord as a 32-bit value followed by a path parsed by EmfPlusPathReader, in that
 * fixed order.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfplus2;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.records.SubRecord;

class SubRecordReader {
    public static SubRecord read(BinaryReader reader)
    {
        SubRecord subRecord = new SubRecord();
        subRecord.setValue(reader.readInt32());
        subRecord.setPath(EmfPlusPathReader.readPath(reader));
        return subRecord;
    }
}
