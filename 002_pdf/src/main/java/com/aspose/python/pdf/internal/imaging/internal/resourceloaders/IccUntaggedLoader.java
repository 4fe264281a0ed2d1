/*
 * Reads a one-byte resource into an IccUntaggedRecord.
 */
package com.aspose.python.pdf.internal.imaging.internal.resourceloaders;

import com.aspose.python.pdf.internal.imaging.internal.psd.LayoutRecord;
import com.aspose.python.pdf.internal.imaging.internal.psd.ResourceLoader;
import com.aspose.python.pdf.internal.imaging.internal.records2.IccUntaggedRecord;
import com.aspose.python.pdf.internal.imaging.internal.errors.ResourceDataException;

public class IccUntaggedLoader implements ResourceLoader {
    @Override
    public int getResourceId() {
        return 0x0411;
    }

    @Override
    public LayoutRecord parse(byte[] dataBytes) {
        IccUntaggedRecord record = new IccUntaggedRecord();
        // Empty data throws ResourceDataException. Otherwise only the first byte is stored, passed
        // as a signed byte, so 0xFF arrives as -1. Any following bytes are ignored.
        if (dataBytes.length < 1) {
            throw new ResourceDataException("The IccUntagged resource data is corrupted.", record);
        }

        record.setValue(dataBytes[0]);
        return record;
    }
}
