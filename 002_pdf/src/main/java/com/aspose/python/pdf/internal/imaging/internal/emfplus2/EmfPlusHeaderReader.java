/*
 * reads a header record field by field in stream order: version info, dpi, flags, width, height,
 * total size, then a description string
 */
package com.aspose.python.pdf.internal.imaging.internal.emfplus2;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.emfplusrecords.EmfPlusHeader;
import com.aspose.python.pdf.internal.imaging.internal.readers3.ArrayReaders;

public class EmfPlusHeaderReader {
    public static EmfPlusHeader read(BinaryReader reader) {
        EmfPlusHeader record = new EmfPlusHeader();
        record.setVersionInfo(EmfPlusIntegerReader.read(reader));
        record.setDpi(reader.readFloat());
        record.setFlags(reader.readInt32());
        record.setWidth(reader.readInt32());
        record.setHeight(reader.readInt32());
        record.setTotalSize(reader.readInt32());
        // the string length comes from record.getLength(), called only after all the fields above
        // have been set
        record.setDescription(ArrayReaders.readString(record.getLength(), reader));

        return record;
    }
}
