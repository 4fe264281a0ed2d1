/*
 * Converts the generic block in refBlock[0] into a SetColorSpaceBlock holding one int32 index read
 * from the payload, and writes that index back on encode. decode accepts any value, negatives
 * included, and always returns true.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

/**
 * Handler for SetColorSpaceBlock — a single int32 value.
 */
public class IntHandler extends SizedHandler {

    @Override
    public boolean decode(ImageBlock[] refBlock, BinaryReader reader, ReadContext ctx) {
        SetColorSpaceBlock block = new SetColorSpaceBlock(refBlock[0]);
        // Exactly four bytes are consumed, leaving the reader just after the payload.
        block.setIndex(reader.readInt32());
        refBlock[0] = block;
        return true;
    }

    @Override
    public void encode(ImageBlock block, BinaryWriter writer, WriteContext ctx) {
        SetColorSpaceBlock b = TypeChecks.castAs(block, SetColorSpaceBlock.class);
        // Only the index is written; castAs first gives the typed view of the generic parameter.
        writer.writeInt32(b.getIndex());
    }
}
