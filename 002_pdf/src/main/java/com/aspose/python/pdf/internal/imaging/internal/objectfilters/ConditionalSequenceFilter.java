/*
 * Builds a ConditionalRecord from the stream: one int32 value, then a run of rectangles, read as
 * floats or integers according to isFloatFormat. Unlike ConditionalPairFilter, no count is read
 * from the stream here. The count used for checking and reading is whatever the record reports
 * after being built from the incoming one.
 */
package com.aspose.python.pdf.internal.imaging.internal.objectfilters;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.emfplus2.EmfPlusRectFReader;
import com.aspose.python.pdf.internal.imaging.internal.emfplus2.EmfPlusRectangleReader;
import com.aspose.python.pdf.internal.imaging.internal.emfplusreaders.EmfPlusRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.emfplusrecords.ConditionalRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;

public class ConditionalSequenceFilter extends EmfPlusRecordHandler {
    @Override
    public boolean readRecord(EmfPlusRecord[] refRecord, ByteStream stream) {
        ConditionalRecord record = new ConditionalRecord(refRecord[0]);
        BinaryReader reader = new BinaryReader(stream);
        record.setValue(reader.readInt32());
        // The same bounds rule as the other filters applies: the count must lie in 0..getSize(),
        // otherwise IllegalArgumentException is thrown.
        if (record.getCount() < 0 || record.getCount() > record.getSize()) {
            throw new IllegalArgumentException("Invalid element count");
        }
        if (record.isFloatFormat()) {
            record.setRects(SystemArray.asArray(EmfPlusRectFReader.readRectFs(record.getCount(), reader)));
        } else {
            record.setRects(SystemArray.asArray(EmfPlusRectangleReader.readRectangles
                    (record.getCount(), reader)));
        }
        // The caller's slot 0 now holds the specialised record in place of the one passed in.
        refRecord[0] = record;
        return true;
    }
}
