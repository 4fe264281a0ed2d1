package com.aspose.python.barcode.internal.emf.records;

import com.aspose.python.barcode.internal.emf.parse.RecordParser;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.params.RecordBase;
import com.aspose.python.barcode.internal.params.ReservedRecord;

/**
 * Parses an EMF+ record by wrapping it in a {@link ReservedRecord}.
 */
public class WrapAbstractRecord extends RecordParser {
    /**
     * Parses the record by wrapping it in a {@link ReservedRecord}.
     *
     * @param records   the record array to fill in
     * @param byteStream the stream to read from
     * @return true if parsing succeeded
     */
    @Override
    public boolean parse(RecordBase[] records, ByteStream byteStream) {
        // Reads nothing from the stream and cannot fail. The payload covered by the record size is
        // skipped by RecordStreamReader.
        records[0] = new ReservedRecord(records[0]);
        return true;
    }
}
