/*
 * Reads a 32-bit size and then a typed record, and checks that the record used exactly that many
 * bytes.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfplus2;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.parse.ParseException2;
import com.aspose.python.pdf.internal.imaging.internal.records.SizedRecord;

class SizedBlockReader {
    public static SizedRecord read(BinaryReader reader)
    {
        SizedRecord block = new SizedRecord();
        block.setSize(reader.readInt32());

        // Positions are taken before and after the record is read, so the count excludes the size
        // field itself.
        long start = reader.getBaseStream().getPosition();
        block.setRecord(RecordReader.readRecord(reader));
        long end = reader.getBaseStream().getPosition();
        int readed = (int)(end - start);
        // A mismatch in either direction throws; for example, a size of 40 with 36 bytes read
        // fails, and so does 40 with 44.
        if (block.getSize() != readed)
        {
            throw new ParseException2("Readed more bytes than the object size.");
        }

        return block;
    }
}
