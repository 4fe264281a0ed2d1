/*
 * Reads a PointPairRecord: two 32-bit integers, stored as the first and then the second value.
 */
package com.aspose.python.pdf.internal.imaging.internal.objectfilters;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.emfplusreaders.EmfPlusRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.PointPairRecord;

public class PointPairFilter extends EmfPlusRecordHandler {
    @Override
    public boolean readRecord(EmfPlusRecord[] record, ByteStream stream) {
        PointPairRecord target = new PointPairRecord(record[0]);
        BinaryReader reader = new BinaryReader(stream);
        // The read order matters, since the first 4 bytes become first and the next 4 become
        // second, 8 bytes in all.
        target.setFirst(reader.readInt32());
        target.setSecond(reader.readInt32());
        record[0] = target;
        return true;
    }
}
