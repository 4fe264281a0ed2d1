/*
 * Converts the generic block in refBlock[0] into a SetMapperFlagsBlock holding one int32 flags
 * value, and writes it back on encode. The flags are stored as a whole int, never split or
 * checked, so every bit survives a decode and encode round trip.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

/**
 * Handler for SetMapperFlagsBlock — a single int32 value.
 */
public class LongHandler extends SizedHandler {

    @Override
    public boolean decode(ImageBlock[] refBlock, BinaryReader reader, ReadContext ctx) {
        SetMapperFlagsBlock block = new SetMapperFlagsBlock(refBlock[0]);
        // No validation happens here; decode always succeeds after reading four bytes.
        block.setFlags(reader.readInt32());
        refBlock[0] = block;
        return true;
    }

    @Override
    public void encode(ImageBlock block, BinaryWriter writer, WriteContext ctx) {
        SetMapperFlagsBlock b = TypeChecks.castAs(block, SetMapperFlagsBlock.class);
        // Only the four payload bytes are written, matching what decode reads.
        writer.writeInt32(b.getFlags());
    }
}
