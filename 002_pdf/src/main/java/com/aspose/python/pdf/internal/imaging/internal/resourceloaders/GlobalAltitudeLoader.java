/*
 * Reads one 4-byte integer resource into a GlobalAltitudeRecord and rejects data too short to hold
 * it.
 */
package com.aspose.python.pdf.internal.imaging.internal.resourceloaders;

import com.aspose.python.pdf.internal.imaging.internal.psd.LayoutRecord;
import com.aspose.python.pdf.internal.imaging.internal.psd.ResourceLoader;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.records2.GlobalAltitudeRecord;
import com.aspose.python.pdf.internal.imaging.internal.errors.ResourceDataException;

public class GlobalAltitudeLoader implements ResourceLoader {
    /**
     * This is the smallest accepted payload: the four bytes of the int read at offset 0.
     */
    public static final int MIN_LENGTH = 4;

    @Override
    public int getResourceId() {
        return 0x0419;
    }

    @Override
    public LayoutRecord parse(byte[] dataBytes) {
        GlobalAltitudeRecord record = new GlobalAltitudeRecord();
        // A 3-byte payload fails here with the empty record attached to the exception. A 6-byte
        // payload passes, and its last two bytes are ignored.
        if (dataBytes.length < MIN_LENGTH) {
            throw new ResourceDataException("The Global altitude resource data is corrupted.", record);
        }

        record.setAltitude(ByteConverter.readInt(dataBytes, 0));
        return record;
    }
}
