/*
 * Wraps the incoming record in an ObjectRecord, reads a single int32 value into it from the
 * stream, and hands it back through slot 0 of the array; the method returns true unless the read
 * throws.
 */
package com.aspose.python.pdf.internal.imaging.internal.objectfilters;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.emfplusreaders.EmfPlusRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;
import com.aspose.python.pdf.internal.imaging.internal.emfplusrecords.ObjectRecord;

public class ObjectWrapFilter extends EmfPlusRecordHandler {
    @Override
    public boolean readRecord(EmfPlusRecord[] refRecord, ByteStream stream)
    {
        ObjectRecord record = new ObjectRecord(refRecord[0]);
        // The reader draws from the caller's stream, so the stream position advances past the
        // value.
        BinaryReader reader = new BinaryReader(stream);
        record.setValue(reader.readInt32());

        refRecord[0] = record;
        return true;
    }
}
