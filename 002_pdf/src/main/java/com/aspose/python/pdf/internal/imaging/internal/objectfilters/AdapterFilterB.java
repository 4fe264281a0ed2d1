/*
 * Replaces the incoming EMF+ record with an AdapterRecordB built from it, reads nothing from the
 * stream, and always reports success.
 */
package com.aspose.python.pdf.internal.imaging.internal.objectfilters;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.emfplusreaders.EmfPlusRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.emfplusrecords.AdapterRecordB;
import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;

public class AdapterFilterB extends EmfPlusRecordHandler {
    @Override
    public boolean readRecord(EmfPlusRecord[] refRecord, ByteStream stream)
    {
        // The one-element array works as an out-parameter, so after this returns the caller finds
        // the adapted record in slot 0.
        refRecord[0] = new AdapterRecordB(refRecord[0]);
        return true;
    }
}
