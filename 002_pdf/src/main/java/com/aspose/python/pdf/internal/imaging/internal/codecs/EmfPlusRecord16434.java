/*
 * Decodes and encodes a record whose payload is one integer rectangle. IntRectCodec defines the
 * byte layout in both directions, and the rectangle is stored on an IntRectRecord built from the
 * record in slot 0.
 */
package com.aspose.python.pdf.internal.imaging.internal.codecs;

import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.emfplus3.RecordHandlerBase;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.serialization3.IntRectCodec;
import com.aspose.python.pdf.internal.imaging.internal.records.IntRectRecord;

public class EmfPlusRecord16434 extends RecordHandlerBase {
    @Override
    public boolean decode(EmfPlusRecord[] _records, BinaryReader _r, ReadContext _ctx) {
        IntRectRecord _e = new IntRectRecord(_records[0]);

        // IntRectCodec consumes the rectangle bytes from the reader. The typed record is placed
        // into slot 0 only after this read returns.
        _e.setRect(IntRectCodec.readIntRect(_r));

        _records[0] = _e;
        return true;
    }

    @Override
    public void encode(EmfPlusRecord _record, BinaryWriter _w, WriteContext _ctx) {
        // Writing through the same codec that decode uses keeps the byte layout identical in both
        // directions, so a decoded rectangle is written back in the form it was read.
        IntRectCodec.writeIntRect(TypeChecks.cast(_record, IntRectRecord.class).getRect(), _w);
    }
}
