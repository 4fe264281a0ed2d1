/*
 * Turns a generic record into a ColorTableRecord; the only field read here is the entry count, a
 * 32-bit integer taken from the current stream position.
 */
package com.aspose.python.pdf.internal.imaging.internal.objectfilters;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.emfplusreaders.EmfPlusRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.records.ColorTableRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;

public class ColorTableFilter extends EmfPlusRecordHandler {
    @Override
    public boolean readRecord(EmfPlusRecord[] record, ByteStream stream) {
        ColorTableRecord target = new ColorTableRecord(record[0]);
        BinaryReader reader = new BinaryReader(stream);
        // The count is stored as read, so a negative value reaches the record unchanged.
        target.setEntryCount(reader.readInt32());
        record[0] = target;
        return true;
    }
}
