/*
 * Reads and writes a block record: two 32-bit integers, index then size, followed by a sub-block
 * whose layout SubBlockCodec chooses from the index value.
 */
package com.aspose.python.pdf.internal.imaging.internal.serialization3;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.drawing3.Segment;

public final class BlockCodec
{
    private BlockCodec()
    {
    }

    /**
     * The length covers the whole block, so 8 is subtracted for the two integers already read, and
     * a length of 40 leaves 32 for the sub-block. The index is also passed on as the sub-block's
     * control flags.
     */
    public static Segment readBlock(int length, BinaryReader reader)
    {
        final Segment ret = new Segment();

        ret.setIndex(reader.readInt32());
        ret.setSize(reader.readInt32());

        ret.setLink(SubBlockCodec.readSubBlock(ret.getIndex(), length - 8, reader));
        return ret;
    }

    public static void writeBlock(final Segment block, BinaryWriter writer, WriteContext context)
    {
        writer.writeInt32(block.getIndex());
        writer.writeInt32(block.getSize());

        SubBlockCodec.writeSubBlock(block.getLink(), block.getIndex(), writer, context);
    }
}
