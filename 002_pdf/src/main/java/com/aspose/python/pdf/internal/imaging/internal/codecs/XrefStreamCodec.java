/*
 * Reads and writes a text record: two 32-bit integers, a 32-bit text length, an integer bounding
 * rectangle and a string of that length. decode notes the stream position at the start of the body
 * so that afterwards it can move to the body start plus the record's data size, however many bytes
 * the string took. encode writes the fields and then pads the output to a four-byte boundary.
 */
package com.aspose.python.pdf.internal.imaging.internal.codecs;

import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.emfplus3.RecordHandlerBase;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.serialization3.IntRectCodec;
import com.aspose.python.pdf.internal.imaging.internal.reader2.StreamArrayUtils;
import com.aspose.python.pdf.internal.imaging.internal.records.TextRecord;

public class XrefStreamCodec extends RecordHandlerBase {
    @Override
    public boolean decode(EmfPlusRecord[] records, BinaryReader binaryReader, ReadContext readContext) {
        TextRecord textRecord = new TextRecord(records[0]);
        // This is the start of the body, used after the string is read to work out how many bytes
        // the fields and the string consumed.
        long position = binaryReader.getStream().getPosition();
        textRecord.setFirstValue(binaryReader.readInt32());
        textRecord.setSecondValue(binaryReader.readInt32());
        textRecord.setTextLength(binaryReader.readInt32());
        textRecord.setBounds(IntRectCodec.readIntRect(binaryReader));
        textRecord.setText(StreamArrayUtils.readString(textRecord.getTextLength(), binaryReader));
        // Skip whatever remains of the record's data.
        binaryReader.getStream().seek(textRecord.getDataSize() - ((int) (binaryReader.getStream().getPosition() - position)), 1);
        records[0] = textRecord;
        return true;
    }

    @Override
    public void encode(EmfPlusRecord record, BinaryWriter binaryWriter, WriteContext writeContext) {
        TextRecord textRecord = TypeChecks.cast(record, TextRecord.class);
        binaryWriter.writeInt32(textRecord.getFirstValue());
        binaryWriter.writeInt32(textRecord.getSecondValue());
        binaryWriter.writeInt32(textRecord.getTextLength());
        IntRectCodec.writeIntRect(textRecord.getBounds(), binaryWriter);
        StreamArrayUtils.writeString(textRecord.getText(), binaryWriter);
        // Pads the output to a four-byte boundary, the counterpart of the skip over the rest of
        // the record in decode.
        StreamArrayUtils.alignWrite(binaryWriter, 4);
    }
}
