package com.aspose.python.barcode.internal.emf.records;

import com.aspose.python.barcode.internal.emf.parse.RecordParser;
import com.aspose.python.barcode.internal.io.BinaryReader;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.params.CountRecord;
import com.aspose.python.barcode.internal.params.RecordBase;

/**
 * Parses an EMF+ record containing a single integer count value.
 */
public class IntValueRecord extends RecordParser {
    /**
     * Parses the record, storing the integer as a count.
     */
    @Override
    public boolean parse(RecordBase[] records, ByteStream byteStream) {
        CountRecord recordN = new CountRecord(records[0]);
        BinaryReader binaryReader = new BinaryReader(byteStream);
        // One signed int32 of 4 bytes. It is stored as the count with no check, so a negative
        // count reaches callers unchanged.
        int count = binaryReader.readInt32();
        recordN.setCount(count);
        records[0] = recordN;
        return true;
    }
}
