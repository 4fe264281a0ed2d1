package com.aspose.python.barcode.internal.emf.records;

import com.aspose.python.barcode.internal.emf.parse.RecordParser;
import com.aspose.python.barcode.internal.io.BinaryReader;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.params.LengthRecord;
import com.aspose.python.barcode.internal.params.RecordBase;

/**
 * Parses an EMF+ record holding a single int32 length value.
 */
public class IntValueSetRecord extends RecordParser {
    /**
     * Parses the record, reading a 4-byte integer length value.
     *
     * @param records   the record array to fill in
     * @param byteStream the stream to read from
     * @return true if parsing succeeded
     */
    @Override
    public boolean parse(RecordBase[] records, ByteStream byteStream) {
        // Consumes exactly 4 bytes after the header. Any further bytes within the record size are
        // skipped by RecordStreamReader. The value is stored as read, so a negative length passes
        // through unchecked.
        LengthRecord recordN = new LengthRecord(records[0]);
        BinaryReader binaryReader = new BinaryReader(byteStream);
        int length = binaryReader.readInt32();
        recordN.setLength(length);
        records[0] = recordN;
        return true;
    }
}
