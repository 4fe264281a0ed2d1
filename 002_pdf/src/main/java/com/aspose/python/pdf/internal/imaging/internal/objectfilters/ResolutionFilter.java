/*
 * Reads a ResolutionRecord: two floats taken in order as the X and Y values, 8 bytes consumed.
 */
package com.aspose.python.pdf.internal.imaging.internal.objectfilters;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.emfplusreaders.EmfPlusRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.ResolutionRecord;

public class ResolutionFilter extends EmfPlusRecordHandler {
    @Override
    public boolean readRecord(EmfPlusRecord[] record, ByteStream stream) {
        ResolutionRecord target = new ResolutionRecord(record[0]);
        BinaryReader reader = new BinaryReader(stream);
        // Swapping these two calls would swap the horizontal and vertical values, because each
        // read advances the stream by 4 bytes.
        target.setX(reader.readFloat());
        target.setY(reader.readFloat());
        record[0] = target;
        return true;
    }
}
