/*
 * Copies a record's raw payload: it reads exactly as many bytes as the record's length reports
 * into an EmfPlusStreamRecord and places that record in records[0], returning true on every path
 * that does not throw.
 */
package com.aspose.python.pdf.internal.imaging.internal.objectfilters;

import com.aspose.python.pdf.internal.imaging.internal.emfplusreaders.EmfPlusRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusStreamRecord;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.fileio.ByteStream;

//Internal class
public class StreamFlateFilter extends EmfPlusRecordHandler {
    @Override
    public boolean readRecord(EmfPlusRecord records[], ByteStream stream) {
        EmfPlusStreamRecord record = new EmfPlusStreamRecord(records[0]);
        // The byte count comes from the header's length, so the stream must still hold at least
        // that many bytes; the data is stored as read, with no decoding here.
        record.setData(new BinaryReader(stream).readBytes(record.getLength()));
        records[0] = record;
        return true;
    }
}
