package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.emfmodel.ImageBlock;
import com.aspose.python.pdf.internal.emfmodel.ListEntryBlock;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.serialization2.LayerInfoSerializer;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

/**
 * Handles ListEntryBlock records.
 */
public class ListEntryHandler extends SizedHandler {
    @Override
    public boolean readBlock(ImageBlock[] state, BinaryReader reader, ReadContext context) {
        // Index is read first, then layer info. encode writes them in the same order, so the two
        // must change together.
        ListEntryBlock value = new ListEntryBlock(state[0]);
        value.setIndex(reader.readInt32());
        value.setLayerInfo(LayerInfoSerializer.read(reader));
        // The new block replaces state[0] and is built from the previous value.
        state[0] = value;
        return true;
    }

    @Override
    public void encode(ImageBlock state, BinaryWriter writer, WriteContext context) {
        // The cast requires a ListEntryBlock. Index and layer info are written in read order.
        ListEntryBlock value = TypeChecks.castTo(state, ListEntryBlock.class);
        writer.writeInt32(value.getIndex());
        LayerInfoSerializer.write(writer, value.getLayerInfo());
    }
}
