/*
 * Builds a FilterRecordA from the stream: an int32 value, an int32 count, then that many points.
 * The points are read as short points when isShortPointFormat holds and as full points otherwise.
 * The result replaces slot 0 of the caller's array.
 */
package com.aspose.python.pdf.internal.imaging.internal.objectfilters;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.emfplus2.EmfPlusPointReader;
import com.aspose.python.pdf.internal.imaging.internal.emfplus2.EmfPlusShortPointReader;
import com.aspose.python.pdf.internal.imaging.internal.emfplusreaders.EmfPlusRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;
import com.aspose.python.pdf.internal.imaging.internal.emfplusrecords.FilterRecordA;

public class PairedConditionalFilter extends EmfPlusRecordHandler {
    @Override
    public boolean readRecord(EmfPlusRecord[] refRecord, ByteStream stream) {
        FilterRecordA record = new FilterRecordA(refRecord[0]);
        BinaryReader reader = new BinaryReader(stream);
        record.setValue(reader.readInt32());
        record.setCount(reader.readInt32());
        // Counts outside 0..getSize(), such as -1 or getSize()+1, are rejected with
        // IllegalArgumentException before the point reader is called.
        if (record.getCount() < 0 || record.getCount() > record.getSize()) {
            throw new IllegalArgumentException("Invalid element count");
        }
        // Only two encodings are handled here; unlike BranchedFilter, there is no small-point
        // branch.
        if (record.isShortPointFormat()) {
            record.setPoints(SystemArray.asArray(EmfPlusShortPointReader.readShortPoints
                    (record.getCount(), reader)));
        } else {
            record.setPoints(SystemArray.asArray(EmfPlusPointReader.readPoints
                    (record.getCount(), reader)));
        }

        refRecord[0] = record;
        return true;
    }
}
