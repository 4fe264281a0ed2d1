/*
 * Builds a DualModeRecord that holds an int32 value and one bounding rectangle. When isFloatFormat
 * is true, the rectangle comes from readShortRectangle on the float reader; otherwise it comes
 * from readRectangle on the integer reader. No count is involved, so nothing is range-checked
 * here.
 */
package com.aspose.python.pdf.internal.imaging.internal.objectfilters;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.emfplus2.EmfPlusRectFReader;
import com.aspose.python.pdf.internal.imaging.internal.emfplus2.EmfPlusRectangleReader;
import com.aspose.python.pdf.internal.imaging.internal.emfplusreaders.EmfPlusRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.emfplusrecords.DualModeRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;

public class DualModeFilter extends EmfPlusRecordHandler {
    @Override
    public boolean readRecord(EmfPlusRecord[] refRecord, ByteStream stream) {
        DualModeRecord record = new DualModeRecord(refRecord[0]);
        BinaryReader reader = new BinaryReader(stream);
        // The value must be read first so that the stream sits at the rectangle when the branch
        // below runs.
        record.setValue(reader.readInt32());
        if (record.isFloatFormat())
            record.setBounds(EmfPlusRectFReader.readShortRectangle(reader).copy());
        else
            record.setBounds(EmfPlusRectangleReader.readRectangle(reader).copy());

        refRecord[0] = record;
        return true;
    }
}
