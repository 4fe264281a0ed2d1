/*
 * Writes each record through the handler that RecordRegistry picks for its type. It supplies the
 * 12-byte header layout and the rule that fills in the size fields.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfplus3;

import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.writer.ObjectWriter;

public class RecordWriter extends ObjectWriter<EmfPlusRecord> {
    @Override
    public int getHeaderSize() {
        // Matches writeFields: two 16-bit fields plus two 32-bit fields.
        return 12;
    }

    public RecordWriter(BinaryWriter binaryWriter, WriteContext writeContext) {
        super(binaryWriter, writeContext);
    }

    public void writeRecords(EmfPlusRecord[] records) {
        for (int i = 0; i < records.length; i++) {
            EmfPlusRecord record = records[i];
            // The lookup runs once per record, so records of the same type share one handler
            // instance.
            writeObject(RecordRegistry.findReader(record.getType()), record);
        }
    }

    @Override
    protected void writeFields(BinaryWriter binaryWriter, EmfPlusRecord record) {
        binaryWriter.writeInt16(record.getType());
        binaryWriter.writeInt16(record.getFlags());
        binaryWriter.writeInt32(record.getSize());
        binaryWriter.writeInt32(record.getDataSize());
    }

    @Override
    protected void adjustSize(EmfPlusRecord record, int i) {
        // A payload of 20 bytes gives a size of 32 and a data size of 20.
        record.setSize(i + getHeaderSize());
        record.setDataSize(i);
    }
}
