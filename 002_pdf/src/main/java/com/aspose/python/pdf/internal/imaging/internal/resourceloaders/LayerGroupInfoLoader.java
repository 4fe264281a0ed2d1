/*
 * Splits the resource bytes into consecutive 2-byte values and stores them as the group ids of a
 * LayerGroupInfoRecord.
 */
package com.aspose.python.pdf.internal.imaging.internal.resourceloaders;

import com.aspose.python.pdf.internal.imaging.internal.psd.LayoutRecord;
import com.aspose.python.pdf.internal.imaging.internal.psd.ResourceLoader;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.records2.LayerGroupInfoRecord;

public class LayerGroupInfoLoader implements ResourceLoader {
    @Override
    public int getResourceId() {
        return 0x0402;
    }

    @Override
    public LayoutRecord parse(byte[] dataBytes) {
        LayerGroupInfoRecord groupInfo = new LayerGroupInfoRecord();
        // The id count is the length divided by 2, rounded down. So 7 bytes give 3 ids and the odd
        // last byte is dropped, and empty data yields an empty array rather than an error.
        groupInfo.setGroupIds(new short[dataBytes.length / 2]);
        for (int i = 0; i < groupInfo.getGroupIds().length; i++) {
            groupInfo.getGroupIds()[i] = ByteConverter.readShort(dataBytes, i * 2);
        }

        return groupInfo;
    }
}
