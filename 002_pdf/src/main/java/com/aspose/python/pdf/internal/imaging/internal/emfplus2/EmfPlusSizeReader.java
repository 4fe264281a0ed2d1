/*
 * reads a size record: int32 width and height, then height more int32 values
 */
package com.aspose.python.pdf.internal.imaging.internal.emfplus2;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.l69f.SizeRecord;

public class EmfPlusSizeReader {
    public static SizeRecord read(BinaryReader reader) {
        SizeRecord record = new SizeRecord();
        record.setWidth(reader.readInt32());
        record.setHeight(reader.readInt32());
        // height serves as the value count, so height 4 reads 16 more bytes
        record.setValues(EmfPlusIntReader.readInts(record.getHeight(), reader));

        return record;
    }
}
