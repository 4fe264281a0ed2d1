/*
 * Reads a timestamped name resource into a TimestampedNameRecord. The layout is a 4-byte unsigned
 * created time, a flag byte, two encoded strings and a 4-byte modified time.
 */
package com.aspose.python.pdf.internal.imaging.internal.resourceloaders;

import com.aspose.python.pdf.internal.imaging.internal.psd.LayoutRecord;
import com.aspose.python.pdf.internal.imaging.internal.psd.ResourceLoader;
import com.aspose.python.pdf.internal.imaging.internal.psd.Encoding;
import com.aspose.python.pdf.internal.imaging.internal.records2.TimestampedNameRecord;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;

public class VersionInfoLoader implements ResourceLoader {
    @Override
    public int getResourceId() {
        return 0x421;
    }


    @Override
    public LayoutRecord parse(byte[] dataBytes) {
        TimestampedNameRecord list = new TimestampedNameRecord();
        list.setCreatedTime(ByteConverter.readUInt(dataBytes, 0));
        list.setEnabled((dataBytes[4] & 0xFF) == 1);
        list.setName2(Encoding.readString(dataBytes, 5));
        // Each later offset is 5 plus the byte lengths of the strings before it. These lengths are
        // measured with Encoding.getByteLength on values read back from the record, so the setters
        // above must run in this order.
        list.setDescription(Encoding.readString(dataBytes, 5 + Encoding.getByteLength(list.getName3())));
        list.setModifiedTime(ByteConverter.readUInt(dataBytes, 5 + Encoding.getByteLength(list.getName3()) + Encoding.getByteLength(list.getDescription())));
        return list;
    }
}
