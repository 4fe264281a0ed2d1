/*
 * Reads and writes an optional float. Whether it is present depends on a count held by the record
 * built from slot 0, not on anything read here.
 */
package com.aspose.python.pdf.internal.imaging.internal.codecs;

import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.emfplus3.RecordHandlerBase;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.records.OptionalCountRecord;

public class OptionalCountHandler extends RecordHandlerBase {
    @Override
    public boolean decode(EmfPlusRecord[] _records, BinaryReader _r, ReadContext _ctx) {
        OptionalCountRecord _e = new OptionalCountRecord(_records[0]);

        // The value is present only when the count is positive
        if (_e.getCount() > 0) {
            // With a count of 0 or less no bytes are read, and the value keeps whatever the
            // constructor gave it. A count of 1 or more reads one float.
            _e.setValue(_r.readFloat());
        }

        _records[0] = _e;

        return true;
    }

    @Override
    public void encode(EmfPlusRecord _record, BinaryWriter _w, WriteContext _ctx) {
        OptionalCountRecord _n = TypeChecks.cast(_record, OptionalCountRecord.class);

        // Encode applies the same count test, so the bytes it writes match what decode expects to
        // read.
        if (_n.getCount() > 0) {
            _w.write(_n.getValue());
        }
    }
}
