/*
 * Skips a record's payload instead of parsing it: the stream moves forward by the record's data
 * size and the array is left untouched.
 */
package com.aspose.python.pdf.internal.imaging.internal.objectfilters;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.emfplusreaders.EmfPlusRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;

public final class StreamSeekFilter extends EmfPlusRecordHandler {
    @Override
    public boolean readRecord(EmfPlusRecord[] record, ByteStream stream) {
        // skips the record's data, relative to the current position
        stream.seek(record[0].getDataSize(), 1);
        // Slot 0 is not replaced, so the caller keeps the generic record, and the result is always
        // true.
        return true;
    }

    public StreamSeekFilter() {
    }
}
