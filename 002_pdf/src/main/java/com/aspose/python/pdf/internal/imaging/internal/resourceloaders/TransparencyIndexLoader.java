/*
 * Reads a single 2-byte index into a TransparencyIndexRecord.
 */
package com.aspose.python.pdf.internal.imaging.internal.resourceloaders;

import com.aspose.python.pdf.internal.imaging.internal.psd.LayoutRecord;
import com.aspose.python.pdf.internal.imaging.internal.psd.ResourceLoader;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.records2.TransparencyIndexRecord;
import com.aspose.python.pdf.internal.imaging.internal.errors.ResourceDataException;

public class TransparencyIndexLoader implements ResourceLoader {
    /**
     * Despite its name, this is the only accepted length, not a minimum.
     */
    public final static int MIN_LENGTH = 2;

    @Override
    public int getResourceId() {
        return 0x0417;
    }

    @Override
    public LayoutRecord parse(byte[] dataBytes) {
        TransparencyIndexRecord record = new TransparencyIndexRecord();
        // Many loaders here accept trailing bytes, but this one requires an exact length. A 3-byte
        // payload is rejected just like a 1-byte one.
        if (dataBytes.length != MIN_LENGTH) {
            throw new ResourceDataException("The transparency index resource is corrupted.", record);
        }

        record.setIndex(ByteConverter.readShort(dataBytes, 0));
        return record;
    }
}
