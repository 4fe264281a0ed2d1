/*
 * Reads a TypedRecord as an integer header and a 32-bit type, then parses a payload whose shape
 * depends on that type.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfplus2;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.records.RecordData;
import com.aspose.python.pdf.internal.imaging.internal.records.TypedRecord;

public class RecordReader {
    public static TypedRecord readRecord(BinaryReader reader)
    {
        TypedRecord record = new TypedRecord();
        record.setHeader(EmfPlusIntegerReader.readInteger(reader));
        record.setType(reader.readInt32());

        RecordData data = null;
        switch (record.getType())
        {
            case 0:
                data = ImageHeaderReader2.read(reader);
                break;
            case 1:
                data = InfoRecordReader.read(reader);
                break;
            // Any other type leaves the data null and consumes no payload bytes, so the stream
            // stays just after the type field.
            default:
                break;
        }

        record.setData(data);
        return record;
    }
}
