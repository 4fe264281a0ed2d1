/*
 * Reads a 32-bit size and, only when it is positive, that many points through EmfPlusPointReader;
 * a zero or negative size leaves the points unset.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfplus2;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.bmp2.DataRecord;

class DataBlockReader {

    public static DataRecord read (BinaryReader reader) {
        DataRecord value = new DataRecord();
        value.setSize(reader.readInt32());
        if (value.getSize() > 0)
            value.setPoints(EmfPlusPointReader.readPoints(value.getSize(), reader));
        return value;
    }
}
