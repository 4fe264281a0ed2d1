/*
 * Builds a SequenceHeaderRecord from three int32 values, an integer rectangle, a string of
 * getTextLength() characters, and then whatever bytes remain up to the record's getSize(). The
 * start position is noted before the first read, so the remainder can be worked out from how far
 * the stream has moved.
 */
package com.aspose.python.pdf.internal.imaging.internal.objectfilters;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.emfplus2.EmfPlusRectangleReader;
import com.aspose.python.pdf.internal.imaging.internal.emfplusreaders.EmfPlusRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;
import com.aspose.python.pdf.internal.imaging.internal.emfplusrecords.SequenceHeaderRecord;
import com.aspose.python.pdf.internal.imaging.internal.readers3.ArrayReaders;

public class SequenceHeaderFilter extends EmfPlusRecordHandler {
    @Override
    public boolean readRecord(EmfPlusRecord[] refRecord, ByteStream stream) {
        SequenceHeaderRecord record = new SequenceHeaderRecord(refRecord[0]);
        BinaryReader reader = new BinaryReader(stream);
        // This is captured before any field is read, so the header values, the rectangle and the
        // text all count toward the bytes consumed.
        long pos = stream.getPosition();
        record.setFirstValue(reader.readInt32());
        record.setSecondValue(reader.readInt32());
        record.setThirdValue(reader.readInt32());
        record.setBounds(EmfPlusRectangleReader.readRectangle(reader).copy());
        // The text length must lie in 0..getSize(); otherwise IllegalArgumentException is thrown
        // before the string is read.
        if (record.getTextLength() < 0 || record.getTextLength() > record.getSize()) {
            throw new IllegalArgumentException("Invalid text length");
        }
        record.setText(ArrayReaders.readString(record.getTextLength(), reader));
        // the rest of the record, up to its declared size, is kept as raw bytes
        long remaining = record.getSize() - (stream.getPosition() - pos);
        if (remaining < 0) {
            throw new IllegalArgumentException("Invalid record size");
        }
        record.setData(reader.readBytes((int) remaining));
        refRecord[0] = record;
        return true;    }
}
