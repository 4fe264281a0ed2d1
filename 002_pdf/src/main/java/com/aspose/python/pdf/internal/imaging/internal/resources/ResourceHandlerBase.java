package com.aspose.python.pdf.internal.imaging.internal.resources;

import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.effects.DataItem;
import com.aspose.python.pdf.internal.imaging.internal.effects.DescriptorKey;
import com.aspose.python.pdf.internal.imaging.internal.effects.EffectNodeFactory;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.psd.Encoding;

/**
 * Reading helpers the resource readers share.
 */
public final class ResourceHandlerBase {
    private ResourceHandlerBase() {
    }

    /**
     * Reads a descriptor at the stream's position: its name (into name[0]), class key (into
     * classKey[0]), item count and items.
     */
    public static DataItem[] readWarpDescriptor(OffsetStream stream, String[] name, DescriptorKey[] classKey) {
        name[0] = Encoding.readUnicodeString(stream);
        classKey[0] = new DescriptorKey(Encoding.readKeyBytes(stream));
        int count = ByteConverter.readInt(Encoding.readBytes(stream, 4), 0);
        DataItem[] items = new DataItem[count];
        for (int i = 0; i < count; i++) {
            items[i] = EffectNodeFactory.createNode(stream.getBaseStream());
        }
        return items;
    }
}
