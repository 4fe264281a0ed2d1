/*
 * Decodes a SetPaletteEntriesBlock: three int32 header fields (index, start, count), then count
 * four-byte palette entries, each packed into an opaque ARGB int. Encoding writes no bytes; its
 * only effect is setting ctx.state to 2.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;

/**
 * Handler for SetPaletteEntriesBlock — reads a color table with a skipped first byte per entry.
 */
public class ColorTableHandler extends SizedHandler {

    @Override
    public boolean decode(ImageBlock[] refBlock, BinaryReader reader, ReadContext ctx) {
        SetPaletteEntriesBlock block = new SetPaletteEntriesBlock(refBlock[0]);
        block.setIndex(reader.readInt32());
        block.setStart(reader.readInt32());
        block.setCount(reader.readInt32());

        // The count must fit in the record at four bytes per entry. For example, a record size of
        // 100 allows at most 25 entries. A negative or larger count returns false and leaves
        // refBlock[0] as it was.
        if (block.getCount() < 0 || block.getCount() > block.getSize() / 4) {
            return false;
        }
        // Each entry: skipped byte, blue, green, red; stored as opaque ARGB
        int[] colors = new int[block.getCount()];
        for (int i = 0; i < colors.length; i++) {
            byte zeroFlag = reader.readByte();
            byte blue = reader.readByte();
            byte green = reader.readByte();
            byte red = reader.readByte();
            // Example: blue 0x10, green 0x20, red 0x30 gives 0xFF302010. Masking each byte with
            // 0xFF stops sign extension, which would otherwise fill the upper bits with ones for
            // any byte above 0x7F.
            colors[i] = 0xFF000000 | ((red & 0xFF) << 16) | ((green & 0xFF) << 8) | (blue & 0xFF);
        }
        block.setEntries(colors);

        refBlock[0] = block;
        return true;
    }

    @Override
    public void encode(ImageBlock block, BinaryWriter writer, WriteContext ctx) {
        ctx.state = 2;
    }
}
