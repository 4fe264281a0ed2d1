/*
 * Builds a SingleValueRecord from the incoming record and one int32 read from the stream, then
 * returns it through slot 0 of the caller's array; it returns true unless the read throws.
 */
package com.aspose.python.pdf.internal.imaging.internal.objectfilters;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.emfplusreaders.EmfPlusRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;
import com.aspose.python.pdf.internal.imaging.internal.emfplusrecords.SingleValueRecord;

public class SingleValueFilter extends EmfPlusRecordHandler {
    @Override
    public boolean readRecord(EmfPlusRecord[] refRecord, ByteStream stream) {
        SingleValueRecord record = new SingleValueRecord(refRecord[0]);
        BinaryReader reader = new BinaryReader(stream);
        // Only one int32 is consumed, so the stream is left just past this value for whatever
        // reads next.
        record.setValue(reader.readInt32());

        refRecord[0] = record;
        return true;
    }
}
