/*
 * Reads a 4-byte version and an 8-byte double aspect ratio into a PixelAspectRatioRecord.
 */
package com.aspose.python.pdf.internal.imaging.internal.resourceloaders;

import com.aspose.python.pdf.internal.imaging.internal.psd.LayoutRecord;
import com.aspose.python.pdf.internal.imaging.internal.psd.ResourceLoader;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.records2.PixelAspectRatioRecord;
import com.aspose.python.pdf.internal.imaging.internal.errors.ResourceDataException;

public class PixelAspectRatioLoader implements ResourceLoader {
    /**
     * Twelve bytes cover the int at offset 0 plus the double at offset 4, so both reads stay in
     * bounds once the length check passes.
     */
    public static final int MIN_LENGTH = 12;

    @Override
    public int getResourceId() {
        return 0x0428;
    }

    @Override
    public LayoutRecord parse(byte[] dataBytes) {
        PixelAspectRatioRecord record = new PixelAspectRatioRecord();
        if (dataBytes.length < MIN_LENGTH) {
            throw new ResourceDataException("The PixelAspectRatio resource data is corrupted.", record);
        }

        record.setVersion(ByteConverter.readInt(dataBytes, 0));
        // The double starts right after the version, at offset 4, and ends at byte 11.
        record.setAspectRatio(ByteConverter.readDouble(dataBytes, 4));
        return record;
    }
}
