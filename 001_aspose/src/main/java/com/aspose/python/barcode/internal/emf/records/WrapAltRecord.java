package com.aspose.python.barcode.internal.emf.records;

import com.aspose.python.barcode.internal.emf.parse.RecordParser;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.params.ColorRecord;
import com.aspose.python.barcode.internal.params.RecordBase;

/**
 * Parses an EMF+ record by wrapping the base record in a {@link ColorRecord}.
 */
public class WrapAltRecord extends RecordParser {
    /**
     * Parses the record by wrapping the base record in a {@link ColorRecord}.
     *
     * @param records   the record array, whose first element is replaced
     * @param byteStream the stream to read from (unused)
     * @return always true
     */
    @Override
    public boolean parse(RecordBase[] records, ByteStream byteStream) {
        // Consumes no payload and always succeeds. RecordStreamReader skips any bytes the record
        // size still covers.
        records[0] = new ColorRecord(records[0]);
        return true;
    }
}
