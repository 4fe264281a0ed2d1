/*
 * Reads and writes a record payload made of an object id followed by three 32-bit integers: first,
 * second and third. Encode uses the same field order as decode, and it is the only side that
 * touches the context state.
 */
package com.aspose.python.pdf.internal.imaging.internal.codecs;

import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.emfplus3.RecordHandlerBase;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.serialization3.ObjectIdCodec;
import com.aspose.python.pdf.internal.imaging.internal.records.HeaderValueRecord;

public final class HeaderValueHandler extends RecordHandlerBase {
    @Override
    public boolean decode(EmfPlusRecord[] _records, BinaryReader _r, ReadContext _ctx) {
        HeaderValueRecord _e = new HeaderValueRecord(_records[0]);

        // The object id comes first and is parsed by ObjectIdCodec, which sets its width. The
        // three integers follow it in this fixed order.
        _e.setObjectId(ObjectIdCodec.readObjectId(_r));
        _e.setFirst(_r.readInt32());
        _e.setSecond(_r.readInt32());
        _e.setThird(_r.readInt32());

        _records[0] = _e;

        return true;
    }

    @Override
    public void encode(EmfPlusRecord _record, BinaryWriter _w, WriteContext _ctx) {
        HeaderValueRecord _u = TypeChecks.cast(_record, HeaderValueRecord.class);

        // Fields are written in the order decode reads them. Changing the order on one side alone
        // would shift every later value.
        ObjectIdCodec.writeObjectId(_u.getObjectId(), _w);
        _w.writeInt32(_u.getFirst());
        _w.writeInt32(_u.getSecond());
        _w.writeInt32(_u.getThird());

        // Reset the write context state (0: write the record) after the header is written
        _ctx.state = 0;
    }
}
