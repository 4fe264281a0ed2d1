/*
 * Reads a TransformRecord: a source rectangle, a destination rectangle and a 32-bit mode, in that
 * order, all through one shared BinaryReader.
 */
package com.aspose.python.pdf.internal.imaging.internal.objectfilters;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.emfplusreaders.EmfPlusRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.emfplus2.EmfPlusRectangleReader;
import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.TransformRecord;

public class TransformFilter extends EmfPlusRecordHandler {
    @Override
    public boolean readRecord(EmfPlusRecord[] record, ByteStream stream) {
        TransformRecord target = new TransformRecord(record[0]);
        BinaryReader reader = new BinaryReader(stream);
        // Both rectangles use the same reader, so the destination starts where the source ended.
        // Each is converted by toRectangle before it is stored.
        target.setSourceRect(EmfPlusRectangleReader.readRectangle(reader).toRectangle());
        target.setDestRect(EmfPlusRectangleReader.readRectangle(reader).toRectangle());
        // The mode integer is read last and stored without any check of its value.
        target.setMode(reader.readInt32());
        record[0] = target;
        return true;
    }
}
