/*
 * Converts the generic block in refBlock[0] into a SetIcmModeBlock carrying one int32 mode, and
 * writes that mode back on encode. No value is rejected; decode always returns true after reading
 * four bytes.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

/**
 * Handler for SetIcmModeBlock — a single int32 value.
 */
public class ShortValueHandler2 extends SizedHandler {

    @Override
    public boolean decode(ImageBlock[] refBlock, BinaryReader reader, ReadContext ctx) {
        SetIcmModeBlock block = new SetIcmModeBlock(refBlock[0]);
        // The mode is stored exactly as read, so unrecognised values pass through unchanged.
        block.setMode(reader.readInt32());
        refBlock[0] = block;
        return true;
    }

    @Override
    public void encode(ImageBlock block, BinaryWriter writer, WriteContext ctx) {
        SetIcmModeBlock b = TypeChecks.castAs(block, SetIcmModeBlock.class);
        // Only the mode is written; castAs provides the typed view of the block.
        writer.writeInt32(b.getMode());
    }
}
