package com.aspose.python.barcode.internal.emf.records;

import com.aspose.python.barcode.internal.rendering2.PackedValue;
import com.aspose.python.barcode.internal.emf.parse.RecordParser;
import com.aspose.python.barcode.internal.io.BinaryReader;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.params.RecordBase;
import com.aspose.python.barcode.internal.params.StyleRecord;

/**
 * Parses an extended-parameters EMF+ record, reading the font/style fields.
 */
public final class ExtendedParamsRecord extends RecordParser {
    /**
     * Parses the record, reading the font magic number, width, height and depth.
     *
     * @param records   the record array to fill in
     * @param byteStream the stream to read from
     * @return true if parsing succeeded
     */
    @Override
    public boolean parse(RecordBase[] records, ByteStream byteStream) {
        StyleRecord recordN = new StyleRecord(records[0]);
        BinaryReader binaryReader = new BinaryReader(byteStream);
        // The four int32 fields are read in stream order, 16 bytes in all: magic, width, height,
        // then depth. Reordering these calls would shift every value. None of the fields is
        // validated.
        recordN.setFont(new PackedValue());
        recordN.getFont().visit(Integer.valueOf(binaryReader.readInt32()));
        recordN.setWidth(binaryReader.readInt32());
        recordN.setHeight(binaryReader.readInt32());
        recordN.setDepth(binaryReader.readInt32());
        records[0] = recordN;
        return true;
    }
}
