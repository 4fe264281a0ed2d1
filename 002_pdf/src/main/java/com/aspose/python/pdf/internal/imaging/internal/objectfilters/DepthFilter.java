/*
 * Converts the generic record into a DepthRecord without consuming any stream bytes, so the
 * position stays where the caller left it.
 */
package com.aspose.python.pdf.internal.imaging.internal.objectfilters;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.emfplusreaders.EmfPlusRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.records.DepthRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;

public class DepthFilter extends EmfPlusRecordHandler {
    @Override
    public boolean readRecord(EmfPlusRecord[] record, ByteStream stream) {
        DepthRecord target = new DepthRecord(record[0]);
        // Slot 0 now holds the typed record for the caller, and true is returned unconditionally.
        record[0] = target;
        return true;
    }
}
