/*
 * Decodes and encodes a payload of two floats, stored as first and second on a PairedValueRecord
 * built from the record in slot 0.
 */
package com.aspose.python.pdf.internal.imaging.internal.codecs;

import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.emfplus3.RecordHandlerBase;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.records.PairedValueRecord;

public class PairedValueHandler extends RecordHandlerBase {
    @Override
    public boolean decode(EmfPlusRecord[] _records, BinaryReader _r, ReadContext _ctx) {
        PairedValueRecord _e = new PairedValueRecord(_records[0]);

        // The two floats are read back to back, first and then second, with no validation of their
        // values.
        _e.setFirst(_r.readFloat());
        _e.setSecond(_r.readFloat());

        _records[0] = _e;

        return true;
    }

    @Override
    public void encode(EmfPlusRecord _record, BinaryWriter _w, WriteContext _ctx) {
        PairedValueRecord _n = TypeChecks.cast(_record, PairedValueRecord.class);

        // Writes the two values in the same order that decode reads them. Swapping these lines
        // would exchange first and second in the output.
        _w.write(_n.getFirst());
        _w.write(_n.getSecond());
    }
}
