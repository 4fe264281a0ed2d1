/*
 * Builds a TwoFieldRecord from the incoming record plus one float read from the stream, and passes
 * it back through slot 0 of the caller's array.
 */
package com.aspose.python.pdf.internal.imaging.internal.objectfilters;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.emfplusreaders.EmfPlusRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;
import com.aspose.python.pdf.internal.imaging.internal.emfplusrecords.TwoFieldRecord;

public class TwoFieldFilter extends EmfPlusRecordHandler {
    @Override
    public boolean readRecord(EmfPlusRecord[] refRecord, ByteStream stream)
    {
        TwoFieldRecord record = new TwoFieldRecord(refRecord[0]);
        BinaryReader reader = new BinaryReader(stream);
        // The value is read as a float, not as an int32 like the similar value filters; changing
        // the read type would change how the bytes are interpreted.
        record.setValue(reader.readFloat());

        refRecord[0] = record;
        return true;
    }
}
