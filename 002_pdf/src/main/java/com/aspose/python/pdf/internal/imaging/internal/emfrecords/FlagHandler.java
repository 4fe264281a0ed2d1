/*
 * Decodes a record carrying one 32-bit integer into the value of a ResizePaletteBlock, always
 * returning true. encode writes no payload bytes from the block. Instead it sets the shared write
 * context's state to 2.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;

public class FlagHandler extends SizedHandler {

    @Override
    public boolean decode(ImageBlock[] blocks, BinaryReader binaryReader, ReadContext context) {
        ResizePaletteBlock flagBlock = new ResizePaletteBlock(blocks[0]);
        flagBlock.setValue(binaryReader.readInt32());
        blocks[0] = flagBlock;
        return true;
    }

    @Override
    public void encode(ImageBlock imageBlock, BinaryWriter binaryWriter, WriteContext context) {
        // The block argument is not read; the only effect of this call is on the context object
        // passed through the write.
        context.state = 2;
    }
}
