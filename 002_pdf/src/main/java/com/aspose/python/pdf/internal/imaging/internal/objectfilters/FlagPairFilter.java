/*
 * Builds a FlagRecord from two consecutive floats read from the stream, first then second, and
 * puts it in slot 0 of the caller's array; it does no validation.
 */
package com.aspose.python.pdf.internal.imaging.internal.objectfilters;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.emfplusreaders.EmfPlusRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;
import com.aspose.python.pdf.internal.imaging.internal.emfplusrecords.FlagRecord;

public class FlagPairFilter extends EmfPlusRecordHandler {
    @Override
    public boolean readRecord(EmfPlusRecord[] refRecord, ByteStream stream) {
        FlagRecord record = new FlagRecord(refRecord[0]);
        BinaryReader reader = new BinaryReader(stream);
        // The reading order maps stream order onto the fields, so swapping these two lines swaps
        // the stored values.
        record.setFirstValue(reader.readFloat());
        record.setSecondValue(reader.readFloat());

        refRecord[0] = record;
        return true;
    }
}
