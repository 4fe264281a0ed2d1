/*
 * Reads a short version and an on/off flag into a QuickMaskRecord.
 */
package com.aspose.python.pdf.internal.imaging.internal.resourceloaders;

import com.aspose.python.pdf.internal.imaging.internal.psd.LayoutRecord;
import com.aspose.python.pdf.internal.imaging.internal.psd.ResourceLoader;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.records2.QuickMaskRecord;
import com.aspose.python.pdf.internal.imaging.internal.errors.ResourceDataException;

public class QuickMaskLoader implements ResourceLoader {
    @Override
    public int getResourceId() {
        return 0x03FE;
    }

    @Override
    public LayoutRecord parse(byte[] dataBytes) {
        QuickMaskRecord info = new QuickMaskRecord();
        // Three bytes are needed: the 2-byte version and the flag byte at offset 2. Anything after
        // that is ignored.
        if (dataBytes.length < 3) {
            throw new ResourceDataException("Quick mask information resource data is corrupted", info);
        }

        info.setVersion(ByteConverter.readShort(dataBytes, 0));
        // The flag byte is read unsigned, and only the value 1 enables the mask. The values 0, 2
        // and 255 all leave it disabled.
        info.setEnabled((dataBytes[2] & 0xFF) == 1);

        return info;
    }
}
