/*
 * Reads an ExtendedRecord field by field in stream order: two ints, a rectangle, two integer
 * values, two more ints and then the path data.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfplus2;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.fileheader.ExtendedRecord;

class ExtendedRecordReader {
    public static ExtendedRecord read(BinaryReader reader)
    {
        ExtendedRecord record = new ExtendedRecord();
        record.setFlags(reader.readInt32());
        record.setSecondInt(reader.readInt32());
        record.setRectangle(EmfPlusRectangleReader.readRectangle(reader).toRectangle());
        record.setFirstIntValue(EmfPlusIntReader.readInt(reader));
        record.setSecondIntValue(EmfPlusIntReader.readInt(reader));
        record.setThirdInt(reader.readInt32());
        record.setFourthInt(reader.readInt32());
        // The flags read first configure the path-data reader, so they must be read before the
        // path data, and reordering any read would misalign every later field.
        record.setPathData(new EmfPlusPathDataReader(record.getFlags()).readPathData(reader));
        return record;
    }
}
