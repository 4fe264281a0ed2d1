/*
 * Decodes and encodes a payload of two 32-bit integers, stored as first and second on a
 * PairedPointRecord built from the record in slot 0.
 */
package com.aspose.python.pdf.internal.imaging.internal.codecs;

import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.emfplus3.RecordHandlerBase;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.records.PairedPointRecord;

public class PairedPointHandler extends RecordHandlerBase {
    @Override
    public boolean decode(EmfPlusRecord[] _records, BinaryReader _r, ReadContext _ctx) {
        PairedPointRecord _e = new PairedPointRecord(_records[0]);

        // Eight bytes are read in total, first and then second. Encode writes them back in the
        // same order.
        _e.setFirst(_r.readInt32());
        _e.setSecond(_r.readInt32());

        _records[0] = _e;

        return true;
    }

    @Override
    public void encode(EmfPlusRecord _record, BinaryWriter _w, WriteContext _ctx) {
        // Both values are written as 32-bit integers, matching the eight bytes that decode
        // consumes.
        PairedPointRecord _n = TypeChecks.cast(_record, PairedPointRecord.class);
        _w.writeInt32(_n.getFirst());
        _w.writeInt32(_n.getSecond());
    }
}
