/*
 * Decodes a fixed 10-byte print-flags layout into a PrintFlagsRecord: a short version, one flag
 * byte, an int and a short.
 */
package com.aspose.python.pdf.internal.imaging.internal.resourceloaders;

import com.aspose.python.pdf.internal.imaging.internal.psd.LayoutRecord;
import com.aspose.python.pdf.internal.imaging.internal.psd.ResourceLoader;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.records2.PrintFlagsRecord;
import com.aspose.python.pdf.internal.imaging.internal.errors.ResourceDataException;

public class PrintFlagsLoader implements ResourceLoader {
    /**
     * This length covers the last byte read, which belongs to the short at offsets 8 and 9.
     */
    public static final int MIN_LENGTH = 10;

    @Override
    public int getResourceId() {
        return 0x2710;
    }

    @Override
    public LayoutRecord parse(byte[] dataBytes) {
        PrintFlagsRecord record = new PrintFlagsRecord();
        if (dataBytes.length < MIN_LENGTH) {
            throw new ResourceDataException("The PrintFlags resource data is corrupted.", record);
        }

        record.setVersion(ByteConverter.readShort(dataBytes, 0));
        // Byte 3 is never read. The flag is byte 2 alone, passed as a signed byte, and the int
        // begins at offset 4.
        record.setFlags(dataBytes[2]);
        record.setSettingsValue(ByteConverter.readInt(dataBytes, 4));
        record.setSettingsShort(ByteConverter.readShort(dataBytes, 8));

        return record;
    }
}
