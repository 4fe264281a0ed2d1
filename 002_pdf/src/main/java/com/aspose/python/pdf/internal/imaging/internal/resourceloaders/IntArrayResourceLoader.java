/*
 * Parses a counted list of ints into an IntArrayRecord. The data is a 2-byte count followed by
 * that many 4-byte values, which are copied into a new array on the record.
 */
package com.aspose.python.pdf.internal.imaging.internal.resourceloaders;

import com.aspose.python.pdf.internal.imaging.internal.psd.LayoutRecord;
import com.aspose.python.pdf.internal.imaging.internal.psd.ResourceLoader;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.records2.IntArrayRecord;
import com.aspose.python.pdf.internal.imaging.internal.errors.ResourceDataException;

public class IntArrayResourceLoader implements ResourceLoader {
    @Override
    public int getResourceId() {
        return 0x042D;
    }

    @Override
    public LayoutRecord parse(byte[] dataBytes) {
        IntArrayRecord resource = new IntArrayRecord();
        if (dataBytes.length < 2) {
            throw new ResourceDataException("The int array resource data is corrupted.", resource);
        }

        resource.setCount(ByteConverter.readShort(dataBytes, 0));
        // The count must be non-negative and must fit in the bytes after the 2-byte header. For 14
        // bytes the limit is (14 - 2) / 4 = 3, so a count of 4 throws. Bytes left over beyond
        // count ints are ignored.
        if (resource.getCount() < 0 || resource.getCount() > (dataBytes.length - 2) / 4) {
            throw new ResourceDataException("The int array resource data is corrupted.", resource);
        }
        resource.setValues(new int[resource.getCount()]);
        for (int i = 0; i < resource.getCount(); i++) {
            resource.getValues()[i] = ByteConverter.readInt(dataBytes, 2 + i * 4);
        }

        return resource;
    }
}
