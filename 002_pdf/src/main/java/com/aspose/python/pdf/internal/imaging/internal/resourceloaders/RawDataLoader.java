/*
 * Stores the resource payload as-is in a RawDataRecord, with no length check or decoding.
 */
package com.aspose.python.pdf.internal.imaging.internal.resourceloaders;

import com.aspose.python.pdf.internal.imaging.internal.psd.LayoutRecord;
import com.aspose.python.pdf.internal.imaging.internal.psd.ResourceLoader;
import com.aspose.python.pdf.internal.imaging.internal.records2.RawDataRecord;

public class RawDataLoader implements ResourceLoader {
    @Override
    public int getResourceId() {
        return 0x0430;
    }

    @Override
    public LayoutRecord parse(byte[] dataBytes) {
        RawDataRecord record = new RawDataRecord();
        // Any length, including zero, is accepted.
        record.setData(dataBytes);
        return record;
    }
}
