/*
 * Handles records that carry no body. decode only replaces the generic record in slot 0 of the
 * caller's array with an EmptyRecord wrapping it, and encode writes nothing.
 */
package com.aspose.python.pdf.internal.imaging.internal.codecs;

import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.emfplus3.RecordHandlerBase;
import com.aspose.python.pdf.internal.imaging.internal.records.EmptyRecord;

public class NullCodec extends RecordHandlerBase {
    @Override
    public boolean decode(EmfPlusRecord[] records, BinaryReader binaryReader, ReadContext readContext) {
        // Nothing is read from the stream, so its position is unchanged and decode always reports
        // the record as complete.
        records[0] = new EmptyRecord(records[0]);
        return true;
    }

    @Override
    public void encode(EmfPlusRecord record, BinaryWriter binaryWriter, WriteContext writeContext) {
    }
}
