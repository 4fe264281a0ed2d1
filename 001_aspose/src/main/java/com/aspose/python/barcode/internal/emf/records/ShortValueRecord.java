package com.aspose.python.barcode.internal.emf.records;

import com.aspose.python.barcode.internal.emf.parse.RecordParser;
import com.aspose.python.barcode.internal.io.BinaryReader;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.params.RecordBase;
import com.aspose.python.barcode.internal.params.WidthRecord;

/**
 * Parses an EMF+ record containing a single float value.
 */
public class ShortValueRecord extends RecordParser {
    /**
     * Parses the record, storing the float value as width.
     */
    @Override
    public boolean parse(RecordBase[] records, ByteStream byteStream) {
        WidthRecord recordN = new WidthRecord(records[0]);
        BinaryReader binaryReader = new BinaryReader(byteStream);
        // Consumes one 4-byte float and stores it unchanged as width. Negative values and NaN are
        // not filtered.
        float width = binaryReader.readFloat();
        recordN.setWidth(width);
        records[0] = recordN;
        return true;
    }
}
