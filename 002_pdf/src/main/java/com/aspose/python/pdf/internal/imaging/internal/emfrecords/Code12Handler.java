/*
 * Converts the body of a viewport-origin record to and from a SetViewportOrgBlock. decode wraps
 * the header block held in blocks[0] in a typed block, reads one point through IntPointIo and puts
 * the typed block back in the array, returning true in every case. encode writes that point back
 * with the same helper, so both directions share one layout.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.reader2.IntPointIo;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

/**
 * Reads and writes the EMR_SETVIEWPORTORGEX record (type 12): the viewport origin.
 */
public class Code12Handler extends SizedHandler {
    @Override
    public boolean decode(ImageBlock[] blocks, BinaryReader reader, ReadContext context) {
        SetViewportOrgBlock block = new SetViewportOrgBlock(blocks[0]);
        block.setOrigin(IntPointIo.readPoint(reader));
        // The caller gets the typed block through this array slot. Without this store it would
        // keep only the bare header.
        blocks[0] = block;
        return true;
    }

    @Override
    public void encode(ImageBlock imageBlock, BinaryWriter writer, WriteContext context) {
        SetViewportOrgBlock block = TypeChecks.cast(imageBlock, SetViewportOrgBlock.class);
        IntPointIo.writePoint(writer, block.getOrigin());
    }
}
