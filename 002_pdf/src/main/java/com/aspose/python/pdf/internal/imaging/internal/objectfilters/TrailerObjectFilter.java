/*
 * Reads a trailer record body consisting of one 32-bit integer, stores it as the record's value,
 * places the typed record in records[0] and returns true on every path that does not throw.
 */
package com.aspose.python.pdf.internal.imaging.internal.objectfilters;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.emfplusreaders.EmfPlusRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusTrailerRecord;
import com.aspose.python.pdf.internal.fileio.ByteStream;

/**
 * TrailerObjectFilter filter.
 *
 */
public class TrailerObjectFilter extends EmfPlusRecordHandler {
    @Override
    public boolean readRecord(EmfPlusRecord records[], ByteStream stream) {
        EmfPlusTrailerRecord record = new EmfPlusTrailerRecord(records[0]);

        // Exactly four bytes are consumed; the value is kept as the signed integer read, with no
        // interpretation in this method.
        record.setValue(new BinaryReader(stream).readInt32());
        records[0] = record;
        return true;
    }
}
