/*
 * Converts one text-justification record between its byte form and a typed block. The record holds
 * two 32-bit integers, read and written in the same order. decode puts the typed block back in
 * blocks[0] and always returns true.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

/**
 * Reads and writes the EMR_SETTEXTJUSTIFICATION record (type 120): the extra space of a line and the number of break characters it goes to.
 */
public class Code120Handler extends SizedHandler {
    @Override
    public boolean decode(ImageBlock[] blocks, BinaryReader reader, ReadContext context) {
        SetTextJustificationBlock block = new SetTextJustificationBlock(blocks[0]);
        // The first integer, the extra space, goes into width, and the second, the break count,
        // into height; encode writes them in that same order.
        block.setWidth(reader.readInt32());
        block.setHeight(reader.readInt32());
        blocks[0] = block;
        return true;
    }

    @Override
    public void encode(ImageBlock imageBlock, BinaryWriter writer, WriteContext context) {
        SetTextJustificationBlock block = TypeChecks.cast(imageBlock, SetTextJustificationBlock.class);
        writer.writeInt32(block.getWidth());
        writer.writeInt32(block.getHeight());
    }
}
