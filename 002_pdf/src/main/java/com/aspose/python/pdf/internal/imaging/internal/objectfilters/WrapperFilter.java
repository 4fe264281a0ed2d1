/*
 * Replaces the incoming record with a WrapperRecord built from it, reads nothing from the stream,
 * and always returns true.
 */
package com.aspose.python.pdf.internal.imaging.internal.objectfilters;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.emfplusreaders.EmfPlusRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;
import com.aspose.python.pdf.internal.imaging.internal.emfplusrecords.WrapperRecord;

public class WrapperFilter extends EmfPlusRecordHandler {
    @Override
    public boolean readRecord(EmfPlusRecord[] refRecord, ByteStream stream) {
        // Slot 0 is overwritten, so the caller sees the wrapper in place of the original record.
        refRecord[0] = new WrapperRecord(refRecord[0]);
        return true;
    }
}
