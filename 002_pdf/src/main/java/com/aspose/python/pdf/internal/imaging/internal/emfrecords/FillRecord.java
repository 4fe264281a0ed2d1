/*
 * Reads and writes one point for a MoveToExBlock through IntPointIo, with decode and encode
 * mirroring each other.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.reader2.IntPointIo;

public class FillRecord extends SizedHandler {
    @Override
    public boolean decode(ImageBlock[] blocks, BinaryReader reader, ReadContext context) {
        // The new block is built from blocks[0] and replaces it in the array, which is how the
        // result reaches the caller. Returning true marks the record as handled.
        final MoveToExBlock result = new MoveToExBlock(blocks[0]);
        result.setPoint(IntPointIo.readPoint(reader));
        blocks[0] = result;
        return true;
    }

    @Override
    public void encode(ImageBlock block, BinaryWriter writer, WriteContext context)
    {
        IntPointIo.writePoint(writer, TypeChecks.cast(block, MoveToExBlock.class).getPoint());
    }
}
