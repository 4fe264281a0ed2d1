/*
 * Builds a FilterRecordB from the stream: an int32 value, an int32 count, then that many
 * rectangles. isFloatFormat decides whether they are read as float rectangles or as integer
 * rectangles. The result replaces slot 0 of the caller's array, and the method returns true unless
 * a read or the count check throws.
 */
package com.aspose.python.pdf.internal.imaging.internal.objectfilters;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.emfplus2.EmfPlusRectFReader;
import com.aspose.python.pdf.internal.imaging.internal.emfplus2.EmfPlusRectangleReader;
import com.aspose.python.pdf.internal.imaging.internal.emfplusreaders.EmfPlusRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;
import com.aspose.python.pdf.internal.imaging.internal.emfplusrecords.FilterRecordB;

public class ConditionalPairFilter extends EmfPlusRecordHandler {
    @Override
    public boolean readRecord(EmfPlusRecord[] refRecord, ByteStream stream) {
        FilterRecordB record = new FilterRecordB(refRecord[0]);
        BinaryReader reader = new BinaryReader(stream);
        record.setValue(reader.readInt32());
        record.setCount(reader.readInt32());
        // A negative count, or one larger than getSize(), raises IllegalArgumentException before
        // any rectangle reader runs. A count of zero passes the check.
        if (record.getCount() < 0 || record.getCount() > record.getSize()) {
            throw new IllegalArgumentException("Invalid element count");
        }
        // This branch decides which of the two readers consumes the stream for the whole run of
        // rectangles.
        if (record.isFloatFormat()) {
            record.setRects(SystemArray.asArray(EmfPlusRectFReader.readRectFs(record.getCount(), reader)));
        } else {
            record.setRects(SystemArray.asArray(EmfPlusRectangleReader.readRectangles
                    (record.getCount(), reader)));
        }

        refRecord[0] = record;
        return true;
    }
}
