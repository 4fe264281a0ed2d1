/*
 * Converts a text-alignment record body to and from a SetTextAlignBlock. decode reads one 32-bit
 * integer into a typed block built from the header in blocks[0], stores that block back in the
 * array and returns true. encode writes the same integer.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

/**
 * Reads and writes the EMR_SETTEXTALIGN record (type 22): the text alignment flags.
 */
public class Code22Handler extends SizedHandler {
    @Override
    public boolean decode(ImageBlock[] blocks, BinaryReader reader, ReadContext context) {
        SetTextAlignBlock block = new SetTextAlignBlock(blocks[0]);
        // The flags are kept as the raw integer and written back unchanged, so bits this code
        // never interprets still survive a round trip.
        block.setAlign(reader.readInt32());
        blocks[0] = block;
        return true;
    }

    @Override
    public void encode(ImageBlock imageBlock, BinaryWriter writer, WriteContext context) {
        SetTextAlignBlock block = TypeChecks.cast(imageBlock, SetTextAlignBlock.class);
        writer.writeInt32(block.getAlign());
    }
}
