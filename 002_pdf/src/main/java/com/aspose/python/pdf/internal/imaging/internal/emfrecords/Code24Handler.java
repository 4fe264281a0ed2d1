/*
 * Converts a text-colour record body to and from a SetTextColorBlock. decode reads a single colour
 * through ColorIo into a typed block made from the header in blocks[0], then replaces that array
 * entry and returns true. encode casts the block back and writes the colour with the matching
 * ColorIo call.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.reader2.ColorIo;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

/**
 * Reads and writes the EMR_SETTEXTCOLOR record (type 24): the text colour.
 */
public class Code24Handler extends SizedHandler {
    @Override
    public boolean decode(ImageBlock[] blocks, BinaryReader reader, ReadContext context) {
        SetTextColorBlock block = new SetTextColorBlock(blocks[0]);
        block.setColor(ColorIo.readColor(reader));
        blocks[0] = block;
        return true;
    }

    @Override
    public void encode(ImageBlock imageBlock, BinaryWriter writer, WriteContext context) {
        SetTextColorBlock block = TypeChecks.cast(imageBlock, SetTextColorBlock.class);
        // Reading and writing go through the same helper pair, so the byte order of the colour is
        // decided in one place.
        ColorIo.writeColor(writer, block.getColor());
    }
}
