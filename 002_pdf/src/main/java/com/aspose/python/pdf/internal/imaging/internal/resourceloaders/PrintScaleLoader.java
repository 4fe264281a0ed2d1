/*
 * Reads a print-scale resource into a PrintScaleRecord: a 2-byte style followed by three 4-byte
 * floats for x, y and scale.
 */
package com.aspose.python.pdf.internal.imaging.internal.resourceloaders;

import com.aspose.python.pdf.internal.imaging.internal.psd.LayoutRecord;
import com.aspose.python.pdf.internal.imaging.internal.psd.ResourceLoader;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.records2.PrintScaleRecord;
import com.aspose.python.pdf.internal.imaging.internal.errors.ResourceDataException;

public class PrintScaleLoader implements ResourceLoader {
    /**
     * Fourteen is exactly 2 + 3 * 4, so the last float, starting at offset 10, ends at byte 13.
     */
    public static final int MIN_LENGTH = 14;

    @Override
    public int getResourceId() {
        return 0x0426;
    }

    @Override
    public LayoutRecord parse(byte[] dataBytes) {
        PrintScaleRecord record = new PrintScaleRecord();
        if (dataBytes.length < MIN_LENGTH) {
            throw new ResourceDataException("The PrintScale resource data is corrupted.", record);
        }

        record.setStyle(ByteConverter.readShort(dataBytes, 0));
        // The floats follow the style directly at offsets 2, 6 and 10 with no gaps. Moving one
        // field shifts all later offsets.
        record.setX(ByteConverter.readFloat(dataBytes, 2));
        record.setY(ByteConverter.readFloat(dataBytes, 6));
        record.setScale(ByteConverter.readFloat(dataBytes, 10));

        return record;
    }
}
