/*
 * Replaces a generic EMF+ record with a WrapRecord21 built from it during decoding, reading no
 * payload bytes, and writes no payload bytes when encoding.
 */
package com.aspose.python.pdf.internal.imaging.internal.codecs;

import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.emfplus3.RecordHandlerBase;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.records.WrapRecord21;

public class WrapHandler21 extends RecordHandlerBase {
    @Override
    public boolean decode(EmfPlusRecord[] _records, BinaryReader _r, ReadContext _ctx) {
        // The typed record is built from the record in slot 0 and stored back in slot 0, which is
        // how the caller receives the result.
        _records[0] = new WrapRecord21(_records[0]);
        return true;
    }

    /**
     * Nothing is written, which matches decode consuming nothing from the reader.
     */
    @Override
    public void encode(EmfPlusRecord _record, BinaryWriter _w, WriteContext _ctx) {
    }
}
