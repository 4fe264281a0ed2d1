/*
 * Reads a one-byte flag resource into a SelectionRecord.
 */
package com.aspose.python.pdf.internal.imaging.internal.resourceloaders;

import com.aspose.python.pdf.internal.imaging.internal.psd.LayoutRecord;
import com.aspose.python.pdf.internal.imaging.internal.psd.ResourceLoader;
import com.aspose.python.pdf.internal.imaging.internal.records2.SelectionRecord;

public class CopyrightFlagLoader implements ResourceLoader {
    @Override
    public int getResourceId() {
        return 0x0410;
    }

    @Override
    public LayoutRecord parse(byte[] dataBytes) {
        SelectionRecord record = new SelectionRecord();
        // Only the first byte counts. It is read unsigned and gives true only when it equals 1, so
        // 0, 2 and 255 all give false.
        record.setSelected((dataBytes[0] & 0xFF) == 1);

        return record;
    }
}
