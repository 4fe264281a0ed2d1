/*
 * Reads and writes an escape record as a raw payload: a 16-bit byte count followed by that many
 * bytes. The header record passed to read is not used here; subclasses override both methods to
 * parse a structured payload.
 */
package com.aspose.python.pdf.internal.imaging.internal.escapehandlers;

import com.aspose.python.pdf.internal.escaperecords.EscapeRecord;
import com.aspose.python.pdf.internal.imaging.internal.reader2.BinaryStreamReader;
import com.aspose.python.pdf.internal.imaging.internal.reader2.WmfWriter;
import com.aspose.python.pdf.internal.wmf.Record;

public class RecordHandler {
    public EscapeRecord read(BinaryStreamReader reader, Record header) {
        final EscapeRecord record = new EscapeRecord();
        // The count is read first because it alone decides how many payload bytes follow; a count
        // of 0 gives an empty payload.
        record.setByteCount(reader.readUInt16());
        record.setData(reader.readBytes(record.getByteCount()));

        return record;
    }

    public void write(EscapeRecord record, WmfWriter writer) {
        final byte[] data = record.getData();

        // The written count comes from the data array, not from the stored byte count, so it
        // always matches the bytes written.
        writer.writeWord(data.length);
        writer.writeBytes(data);
    }
}
