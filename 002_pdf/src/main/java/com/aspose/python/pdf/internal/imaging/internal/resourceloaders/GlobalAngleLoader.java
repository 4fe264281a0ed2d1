/*
 * Reads one 4-byte integer resource into a GlobalAngleRecord.
 */
package com.aspose.python.pdf.internal.imaging.internal.resourceloaders;

import com.aspose.python.pdf.internal.imaging.internal.psd.LayoutRecord;
import com.aspose.python.pdf.internal.imaging.internal.psd.ResourceLoader;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.records2.GlobalAngleRecord;
import com.aspose.python.pdf.internal.imaging.internal.errors.ResourceDataException;

public class GlobalAngleLoader implements ResourceLoader {
    /**
     * The number of bytes needed for the single int read at offset 0.
     */
    public static final int MIN_LENGTH = 4;

    @Override
    public int getResourceId() {
        return 0x40D;
    }

    @Override
    public LayoutRecord parse(byte[] dataBytes) {
        GlobalAngleRecord record = new GlobalAngleRecord();
        // Shorter data throws ResourceDataException with the not-yet-filled record. Extra trailing
        // bytes are accepted and ignored, and the int is stored as read.
        if (dataBytes.length < MIN_LENGTH) {
            throw new ResourceDataException("The Global angle resource data is corrupted.", record);
        }

        record.setAngle(ByteConverter.readInt(dataBytes, 0));
        return record;
    }
}
