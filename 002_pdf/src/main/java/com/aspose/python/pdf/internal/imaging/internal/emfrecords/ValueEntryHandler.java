package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.emfmodel.ImageBlock;
import com.aspose.python.pdf.internal.emfmodel.ValueEntryBlock;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.serialization2.ColorTableCodec;

/**
 * Handles ValueEntryBlock records.
 */
public class ValueEntryHandler extends SizedHandler {
    @Override
    public boolean readBlock(ImageBlock[] state, BinaryReader reader, ReadContext context) {
        // Index precedes the color table, and encode writes them in this order.
        ValueEntryBlock value = new ValueEntryBlock(state[0]);
        value.setIndex(reader.readInt32());
        value.setColorTable(ColorTableCodec.readColorTable(reader));
        state[0] = value;
        return true;
    }

    @Override
    public void encode(ImageBlock state, BinaryWriter writer, WriteContext context) {
        // Values come from a block constructed from state. The write order must stay index, then
        // color table.
        ValueEntryBlock value = new ValueEntryBlock(state);
        writer.writeInt32(value.getIndex());
        ColorTableCodec.writeColorTable(writer, value.getColorTable());
    }
}
