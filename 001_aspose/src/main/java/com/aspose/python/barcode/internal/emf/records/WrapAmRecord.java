package com.aspose.python.barcode.internal.emf.records;

import com.aspose.python.barcode.internal.emf.parse.RecordParser;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.params.PaletteRecord;
import com.aspose.python.barcode.internal.params.RecordBase;

/**
 * Parses an EMF+ record by wrapping the base record in a {@link PaletteRecord}.
 */
public class WrapAmRecord extends RecordParser {
    /**
     * Parses the record by wrapping the base record in a {@link PaletteRecord}.
     *
     * @param records   the record array, whose first element is replaced
     * @param byteStream the stream to read from (unused)
     * @return always true
     */
    @Override
    public boolean parse(RecordBase[] records, ByteStream byteStream) {
        // Reads nothing from the stream, so the whole payload within the record size is skipped
        // afterwards by RecordStreamReader.
        records[0] = new PaletteRecord(records[0]);
        return true;
    }
}
