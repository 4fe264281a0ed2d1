/*
 * Builds a ValueRecord from the incoming record and a single int32 read from the stream, then
 * returns it through slot 0 of the caller's array.
 */
package com.aspose.python.pdf.internal.imaging.internal.objectfilters;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.emfplusreaders.EmfPlusRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;
import com.aspose.python.pdf.internal.imaging.internal.emfplusrecords.ValueRecord;

public class ValueWrapFilter extends EmfPlusRecordHandler {
    @Override
    public boolean readRecord(EmfPlusRecord[] refRecord, ByteStream stream) {
        ValueRecord record = new ValueRecord(refRecord[0]);
        BinaryReader reader = new BinaryReader(stream);
        // This is the only read, so the stream advances past exactly one int32 value.
        record.setValue(reader.readInt32());

        refRecord[0] = record;
        return true;
    }
}
