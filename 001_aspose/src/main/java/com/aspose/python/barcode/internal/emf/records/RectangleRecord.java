package com.aspose.python.barcode.internal.emf.records;

import com.aspose.python.barcode.internal.emf.parse.RecordParser;
import com.aspose.python.barcode.internal.io.BinaryReader;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.params.OffsetRecord;
import com.aspose.python.barcode.internal.params.RecordBase;

/**
 * Parses an EMF+ record containing a pair of float offset values (X, Y).
 */
public class RectangleRecord extends RecordParser {
    /**
     * Parses the record, reading two float values (OffsetX, OffsetY) from the stream.
     */
    @Override
    public boolean parse(RecordBase[] records, ByteStream byteStream) {
        OffsetRecord recordN = new OffsetRecord(records[0]);
        BinaryReader binaryReader = new BinaryReader(byteStream);
        // Consumes 8 bytes, OffsetX before OffsetY. Each float is stored as read, and any extra
        // bytes within the record size are skipped by RecordStreamReader.
        float offsetX = binaryReader.readFloat();
        recordN.setOffsetX(offsetX);
        float offsetY = binaryReader.readFloat();
        recordN.setOffsetY(offsetY);
        records[0] = recordN;
        return true;
    }
}
