/*
 * Turns a generic record into a MetadataRecord whose only field read here is a count, one 32-bit
 * integer from the stream.
 */
package com.aspose.python.pdf.internal.imaging.internal.objectfilters;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.emfplusreaders.EmfPlusRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.MetadataRecord;

public class MetadataFilter extends EmfPlusRecordHandler {
    @Override
    public boolean readRecord(EmfPlusRecord[] record, ByteStream stream) {
        MetadataRecord target = new MetadataRecord(record[0]);
        BinaryReader reader = new BinaryReader(stream);
        // The count is stored without a range check, so zero or a negative value is kept as read.
        target.setCount(reader.readInt32());
        record[0] = target;
        return true;
    }
}
