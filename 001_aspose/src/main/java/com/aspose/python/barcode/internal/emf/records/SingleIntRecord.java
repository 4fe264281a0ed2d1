package com.aspose.python.barcode.internal.emf.records;

import com.aspose.python.barcode.internal.emf.parse.RecordParser;
import com.aspose.python.barcode.internal.io.BinaryReader;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.params.IndexRecord;
import com.aspose.python.barcode.internal.params.RecordBase;

/**
 * Parses a single signed 32-bit integer value EMF+ record.
 */
public class SingleIntRecord extends RecordParser {
    /**
     * Parses the record, reading a 4-byte signed integer from the stream.
     *
     * @param records   the record array to fill in
     * @param byteStream the stream to read from
     * @return true if parsing succeeded
     */
    @Override
    public boolean parse(RecordBase[] records, ByteStream byteStream) {
        IndexRecord recordN = new IndexRecord(records[0]);
        BinaryReader binaryReader = new BinaryReader(byteStream);
        // Reads 4 bytes as a signed value, so file values above 2^31 - 1 arrive negative. The
        // index is stored without a bounds check.
        int index = binaryReader.readInt32();
        recordN.setIndex(index);
        records[0] = recordN;
        return true;
    }
}
