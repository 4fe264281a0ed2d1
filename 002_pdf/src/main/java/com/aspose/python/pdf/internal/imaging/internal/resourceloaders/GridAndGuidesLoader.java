/*
 * Decodes a grid-and-guides resource. It starts with a 16-byte header of four ints: version,
 * horizontal grid, vertical grid and guide count. One 5-byte entry per guide follows, and each
 * entry becomes a GuideRecord.
 */
package com.aspose.python.pdf.internal.imaging.internal.resourceloaders;

import com.aspose.python.pdf.internal.imaging.internal.psd.LayoutRecord;
import com.aspose.python.pdf.internal.imaging.internal.psd.ResourceLoader;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.records2.GridAndGuidesRecord;
import com.aspose.python.pdf.internal.imaging.internal.records2.GuideRecord;
import com.aspose.python.pdf.internal.imaging.internal.errors.ResourceDataException;

public class GridAndGuidesLoader implements ResourceLoader {
    private static final int MIN_LENGTH = 16;
    /**
     * Each guide entry is a 4-byte location followed by a 1-byte direction.
     */
    private static final int GUIDE_LENGTH = 5;

    @Override
    public int getResourceId() {
        return 0x0408;
    }

    @Override
    public LayoutRecord parse(byte[] dataBytes) {
        GridAndGuidesRecord record = new GridAndGuidesRecord();
        if (dataBytes.length < MIN_LENGTH) {
            throw new ResourceDataException("The grid and guides resource data is corrupted.", record);
        }

        record.setGridVersion(ByteConverter.readInt(dataBytes, 0));
        record.setHorizontalGrid(ByteConverter.readInt(dataBytes, 4));
        record.setVerticalGrid(ByteConverter.readInt(dataBytes, 8));
        int guideCount = ByteConverter.readInt(dataBytes, 12);
        // The payload must be exactly the header plus the count times five. With 2 guides it must
        // be 16 + 10 = 26 bytes, so 25 or 27 bytes throw before any guide is read.
        if (dataBytes.length - MIN_LENGTH != guideCount * GUIDE_LENGTH) {
            throw new ResourceDataException("Cannot retrieve guides data. The guides count is incorrect.", record);
        }

        GuideRecord[] guides = new GuideRecord[guideCount];
        for (int i = 0; i < guideCount; i++) {
            GuideRecord guide = new GuideRecord();
            // The raw int is divided by 32 using Java integer division, which truncates toward
            // zero, so 3200 becomes 100 and -40 becomes -1.
            guide.setLocation(ByteConverter.readInt(dataBytes, MIN_LENGTH + i * GUIDE_LENGTH) / 32);
            // The direction of entry i is its fifth byte, at 16 + 5i + 4, passed on as a signed
            // byte.
            guide.setDirection(dataBytes[MIN_LENGTH + i * GUIDE_LENGTH + 4]);

            guides[i] = guide;
        }
        record.setGuides(guides);

        return record;
    }
}
