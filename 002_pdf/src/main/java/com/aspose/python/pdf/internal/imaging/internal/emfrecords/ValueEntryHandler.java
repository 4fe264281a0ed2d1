/*
 * Decodes and encodes a CreatePaletteBlock as a 32-bit index followed by a color table handled by
 * ColorTableCodec.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.serialization2.ColorTableCodec;

/**
 * Handles CreatePaletteBlock records.
 */
public class ValueEntryHandler extends SizedHandler {
    @Override
    public boolean decode(ImageBlock[] state, BinaryReader reader, ReadContext context) {
        // The block is built from state[0] and placed back in that slot as the decoded result.
        CreatePaletteBlock value = new CreatePaletteBlock(state[0]);
        value.setIndex(reader.readInt32());
        // The color table's length is decided by ColorTableCodec, so no size field is read here.
        value.setPalette(ColorTableCodec.readColorTable(reader));
        state[0] = value;
        return true;
    }

    @Override
    public void encode(ImageBlock state, BinaryWriter writer, WriteContext context) {
        // Values come from the state block itself. The write order must stay index, then
        // color table.
        CreatePaletteBlock value = (CreatePaletteBlock) state;
        writer.writeInt32(value.getIndex());
        ColorTableCodec.writeColorTable(writer, value.getPalette());
    }
}
