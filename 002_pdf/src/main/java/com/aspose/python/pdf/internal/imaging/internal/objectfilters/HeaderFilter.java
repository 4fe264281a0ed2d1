/*
 * Reads a HeaderRecord: a fresh EmfPlusVersionInfo is attached, then four 32-bit integers follow
 * in fixed order (flags, width, height, dpi), 16 bytes in all.
 */
package com.aspose.python.pdf.internal.imaging.internal.objectfilters;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.emfplusstructures.EmfPlusVersionInfo;
import com.aspose.python.pdf.internal.imaging.internal.emfplusreaders.EmfPlusRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.HeaderRecord;

public final class HeaderFilter extends EmfPlusRecordHandler {
    @Override
    public boolean readRecord(EmfPlusRecord[] record, ByteStream stream) {
        HeaderRecord target = new HeaderRecord(record[0]);
        BinaryReader reader = new BinaryReader(stream);

        // The version info is created new here rather than read from the stream, so it holds only
        // what its constructor gives.
        EmfPlusVersionInfo version = new EmfPlusVersionInfo();
        target.setVersionInfo(version);
        // Flags are written into the object that getFlags returns rather than through a setter, so
        // that object must not be null.
        target.getFlags().setValue(reader.readInt32());
        target.setWidth(reader.readInt32());
        target.setHeight(reader.readInt32());
        target.setDpi(reader.readInt32());

        record[0] = target;
        return true;
    }

    /**
     * No-argument constructor; the filter keeps no state between calls.
     */
    public HeaderFilter() {
    }
}
