/*
 * Decodes and encodes a record whose payload is a single 32-bit integer, stored as the value of a
 * LengthPrefixedRecord built from the record in slot 0.
 */
package com.aspose.python.pdf.internal.imaging.internal.codecs;

import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.emfplus3.RecordHandlerBase;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.records.LengthPrefixedRecord;

public class LengthPrefixedHandler extends RecordHandlerBase {
    @Override
    public boolean decode(EmfPlusRecord[] _records, BinaryReader _r, ReadContext _ctx) {
        LengthPrefixedRecord _e = new LengthPrefixedRecord(_records[0]);

        // Exactly four bytes are consumed. The value is stored as read with no range check, so
        // negative numbers pass through unchanged.
        _e.setValue(_r.readInt32());

        _records[0] = _e;

        return true;
    }

    @Override
    public void encode(EmfPlusRecord _record, BinaryWriter _w, WriteContext _ctx) {
        // Writes the value back as the same four-byte integer that decode reads.
        _w.writeInt32(TypeChecks.<LengthPrefixedRecord>cast(_record, LengthPrefixedRecord.class).getValue());
    }
}
