/*
 * Reads and writes a single 4-byte mode for a SetMapModeBlock; decode and encode mirror each
 * other.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

public class IntRecord extends SizedHandler {
    @Override
    public boolean decode(ImageBlock[] blocks, BinaryReader reader, ReadContext context) {
        // The value is kept without any range check. encode casts the block to SetMapModeBlock, so
        // it expects a block of that type.
        final SetMapModeBlock result = new SetMapModeBlock(blocks[0]);
        result.setMode(reader.readInt32());
        blocks[0] = result;
        return true;
    }

    @Override
    public void encode(ImageBlock block, BinaryWriter writer, WriteContext context) {
        writer.writeInt32(TypeChecks.cast(block, SetMapModeBlock.class).getMode());
    }
}
