/*
 * Builds a TripleFieldRecord from an int32 value, two floats and a bounding rectangle, read in
 * that order. As in DualModeFilter, isFloatFormat selects readShortRectangle on the float reader
 * or readRectangle on the integer reader.
 */
package com.aspose.python.pdf.internal.imaging.internal.objectfilters;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.emfplus2.EmfPlusRectFReader;
import com.aspose.python.pdf.internal.imaging.internal.emfplus2.EmfPlusRectangleReader;
import com.aspose.python.pdf.internal.imaging.internal.emfplusreaders.EmfPlusRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;
import com.aspose.python.pdf.internal.imaging.internal.emfplusrecords.TripleFieldRecord;

public class TripleFieldFilter extends EmfPlusRecordHandler {
    @Override
    public boolean readRecord(EmfPlusRecord[] refRecord, ByteStream stream) {
        TripleFieldRecord record = new TripleFieldRecord(refRecord[0]);
        BinaryReader reader = new BinaryReader(stream);
        record.setValue(reader.readInt32());
        record.setFirstFloat(reader.readFloat());
        record.setSecondFloat(reader.readFloat());
        // The format test runs only after the three scalar fields are consumed, so the stream is
        // positioned at the rectangle whichever reader is chosen.
        if (record.isFloatFormat()) {
            record.setBounds(EmfPlusRectFReader.readShortRectangle(reader).copy());
        } else {
            record.setBounds(EmfPlusRectangleReader.readRectangle(reader).copy());
        }

        refRecord[0] = record;
        return true;
    }
}
