/*
 * Reads an OffsetPairRecord: two floats from the stream, stored as the X offset and then the Y
 * offset.
 */
package com.aspose.python.pdf.internal.imaging.internal.objectfilters;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.emfplusreaders.EmfPlusRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.OffsetPairRecord;

public class OffsetPairFilter extends EmfPlusRecordHandler {
    @Override
    public boolean readRecord(EmfPlusRecord[] record, ByteStream stream) {
        OffsetPairRecord target = new OffsetPairRecord(record[0]);
        BinaryReader reader = new BinaryReader(stream);
        // X must be read before Y; swapping these calls swaps the two 4-byte values, 8 bytes in
        // all.
        target.setOffsetX(reader.readFloat());
        target.setOffsetY(reader.readFloat());
        record[0] = target;
        return true;
    }
}
