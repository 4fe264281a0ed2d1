/*
 * Decodes a BranchedRecord from the stream: an int32 value, a float factor and an int32 element
 * count, followed by that many points. The record's own format tests pick the point encoding.
 * Small points are checked first, then short points, and full points are the fallback. The
 * finished record replaces slot 0 of the array passed in.
 */
package com.aspose.python.pdf.internal.imaging.internal.objectfilters;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.emfplus2.EmfPlusPointReader;
import com.aspose.python.pdf.internal.imaging.internal.emfplus2.EmfPlusShortPointReader;
import com.aspose.python.pdf.internal.imaging.internal.emfplus2.EmfPlusSmallPointReader;
import com.aspose.python.pdf.internal.imaging.internal.emfplusreaders.EmfPlusRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.emfplusrecords.BranchedRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;

public class BranchedFilter extends EmfPlusRecordHandler {
    @Override
    public boolean readRecord(EmfPlusRecord[] refRecord, ByteStream stream) {
        BranchedRecord record = new BranchedRecord(refRecord[0]);
        BinaryReader reader = new BinaryReader(stream);
        // Fields are read in a fixed order, so moving any of these reads shifts every later field
        // in the stream.
        record.setValue(reader.readInt32());
        record.setFactor(reader.readFloat());
        record.setCount(reader.readInt32());
        // Counts below zero or above getSize() are rejected before any point is read. For example,
        // a count of 5 on a record whose size is 4 throws instead of reading further.
        if (record.getCount() < 0 || record.getCount() > record.getSize()) {
            throw new IllegalArgumentException("Invalid element count");
        }
        // The small-point test comes first, so if both format tests held, small points would be
        // read.
        if (record.isSmallPointFormat()) {
            record.setPoints(SystemArray.asArray(EmfPlusSmallPointReader.readSmallPoints
                    (record.getCount(), reader)));
        } else if (record.isShortPointFormat()) {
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
