/*
 * Round-trips a record whose whole body is one 32-bit integer, held as the value of an
 * IntegerRecord. decode reads the integer and puts the typed record into slot 0 of the caller's
 * array, and encode writes the value back.
 */
package com.aspose.python.pdf.internal.imaging.internal.codecs;

import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.emfplus3.RecordHandlerBase;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.records.IntegerRecord;

public class IntegerValueCodec extends RecordHandlerBase {
    @Override
    public boolean decode(EmfPlusRecord[] records, BinaryReader binaryReader, ReadContext readContext) {
        IntegerRecord integerRecord = new IntegerRecord(records[0]);
        // Only this one integer is read, and no other bytes of the record body are skipped here.
        integerRecord.setValue(binaryReader.readInt32());
        records[0] = integerRecord;
        return true;
    }

    @Override
    public void encode(EmfPlusRecord record, BinaryWriter binaryWriter, WriteContext writeContext) {
        binaryWriter.writeInt32(TypeChecks.cast(record, IntegerRecord.class).getValue());
    }
}
