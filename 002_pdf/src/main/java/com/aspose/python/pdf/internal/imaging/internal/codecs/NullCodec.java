package com.aspose.python.pdf.internal.imaging.internal.codecs;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.emfplus3.RecordHandlerBase;
import com.aspose.python.pdf.internal.records.EmptyRecord;
import com.aspose.python.pdf.internal.records.Record;

public class NullCodec extends RecordHandlerBase {
    @Override
    public boolean read(Record[] records, BinaryReader binaryReader, ReadContext readContext) {
        records[0] = new EmptyRecord(records[0]);
        return true;
    }

    @Override
    public void write(Record record, BinaryWriter binaryWriter, WriteContext writeContext) {
    }
}
