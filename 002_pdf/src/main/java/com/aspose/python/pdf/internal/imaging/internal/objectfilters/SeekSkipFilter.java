/*
 * Converts the record into a SeekSkipRecord; no read call is made on the BinaryReader, so no value
 * is taken from the stream here.
 */
package com.aspose.python.pdf.internal.imaging.internal.objectfilters;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.emfplusreaders.EmfPlusRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.SeekSkipRecord;

public class SeekSkipFilter extends EmfPlusRecordHandler {
    @Override
    public boolean readRecord(EmfPlusRecord[] record, ByteStream stream) {
        SeekSkipRecord target = new SeekSkipRecord(record[0]);
        BinaryReader reader = new BinaryReader(stream);
        // The typed record replaces the original in slot 0, and true is returned in every case.
        record[0] = target;
        return true;
    }
}
