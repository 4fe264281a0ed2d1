/*
 * Reads a single 2-byte value into a LayerStateRecord.
 */
package com.aspose.python.pdf.internal.imaging.internal.resourceloaders;

import com.aspose.python.pdf.internal.imaging.internal.psd.LayoutRecord;
import com.aspose.python.pdf.internal.imaging.internal.psd.ResourceLoader;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.records2.LayerStateRecord;
import com.aspose.python.pdf.internal.imaging.internal.errors.ResourceDataException;

public class LayerStateLoader implements ResourceLoader {
    /**
     * The size of the one short read at offset 0, which also serves as the minimum payload length.
     */
    public static final int VALUE_LENGTH = 2;

    @Override
    public int getResourceId() {
        return 0x0400;
    }

    @Override
    public LayoutRecord parse(byte[] dataBytes) {
        LayerStateRecord record = new LayerStateRecord();
        // A 1-byte payload throws with the empty record attached. Longer payloads pass, and only
        // their first two bytes are read.
        if (dataBytes.length < VALUE_LENGTH) {
            throw new ResourceDataException("The Layer state resource data is corrupted.", record);
        }

        record.setState(ByteConverter.readShort(dataBytes, 0));
        return record;
    }
}
