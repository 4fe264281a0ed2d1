package com.aspose.python.pdf.internal.imaging.internal.codecs;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.emfplus3.RecordHandlerBase;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.l69f.IntegerRecord;
import com.aspose.python.pdf.internal.records.Record;

public class IntegerValueCodec extends RecordHandlerBase {
    @Override
    public boolean read(Record[] records, BinaryReader binaryReader, ReadContext readContext) {
        IntegerRecord integerRecord = new IntegerRecord(records[0]);
        integerRecord.setValue(binaryReader.readInt32());
        records[0] = integerRecord;
        return true;
    }

    @Override
    public void write(Record record, BinaryWriter binaryWriter, WriteContext writeContext) {
        binaryWriter.writeInt32(TypeChecks.cast(record, IntegerRecord.class).getValue());
    }
}
