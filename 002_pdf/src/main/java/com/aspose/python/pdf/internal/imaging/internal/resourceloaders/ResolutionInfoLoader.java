/*
 * Decodes a 16-byte resource into an ExtentRecord made of two halves with the same shape. Each
 * half is a 4-byte unsigned value wrapped in FixedNumber, followed by two shorts. The first half
 * fills the minimum fields and the second fills the maximum fields.
 */
package com.aspose.python.pdf.internal.imaging.internal.resourceloaders;

import com.aspose.python.pdf.internal.imaging.internal.psd.LayoutRecord;
import com.aspose.python.pdf.internal.imaging.internal.psd.ResourceLoader;
import com.aspose.python.pdf.internal.imaging.internal.records2.ExtentRecord;
import com.aspose.python.pdf.internal.imaging.internal.records2.FixedNumber;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.errors.ResourceDataException;

public class ResolutionInfoLoader implements ResourceLoader {
    /**
     * Two 8-byte halves; the last short read ends at byte 15.
     */
    public static final int MIN_LENGTH = 16;

    @Override
    public int getResourceId() {
        return 0x03ED;
    }

    @Override
    public LayoutRecord parse(byte[] dataBytes) {
        ExtentRecord record = new ExtentRecord();
        if (dataBytes.length < MIN_LENGTH) {
            throw new ResourceDataException("The ResolutionInfo resource data is corrupted.", record);
        }

        // Each half starts at offset 0 or 8, so the second half's shorts sit at 12 and 14,
        // mirroring 4 and 6 in the first half.
        record.setMinimum(new FixedNumber(ByteConverter.readUInt(dataBytes, 0)));
        record.setXMin(ByteConverter.readShort(dataBytes, 4));
        record.setYMin(ByteConverter.readShort(dataBytes, 6));
        record.setMaximum(new FixedNumber(ByteConverter.readUInt(dataBytes, 8)));
        record.setXMax(ByteConverter.readShort(dataBytes, 12));
        record.setYMax(ByteConverter.readShort(dataBytes, 14));

        return record;
    }
}
