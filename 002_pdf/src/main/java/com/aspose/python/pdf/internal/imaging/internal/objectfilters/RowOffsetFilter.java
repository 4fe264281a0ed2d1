/*
 * Converts the generic record into a RowOffsetRecord with no stream reads, so the position stays
 * where the caller left it.
 */
package com.aspose.python.pdf.internal.imaging.internal.objectfilters;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.emfplusreaders.EmfPlusRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.RowOffsetRecord;

public class RowOffsetFilter extends EmfPlusRecordHandler {
    @Override
    public boolean readRecord(EmfPlusRecord[] record, ByteStream stream) {
        RowOffsetRecord target = new RowOffsetRecord(record[0]);
        // The typed record replaces the original in slot 0, which is how the caller gets it, and
        // true is always returned.
        record[0] = target;
        return true;
    }
}
