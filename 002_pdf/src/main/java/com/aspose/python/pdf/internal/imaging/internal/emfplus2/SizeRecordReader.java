/*
 * Reads a size as two floats, width then height, into a new SizeRecord, consuming 8 bytes with no
 * range checks.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfplus2;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.l69f.SizeRecord;

public class SizeRecordReader {

    public static SizeRecord read (BinaryReader reader) {
        SizeRecord record = new SizeRecord();
        record.setWidth(reader.readFloat());
        record.setHeight(reader.readFloat());
        return record;
    }
}
