/*
 * Converts one viewport-extent record between its byte form and a typed block. decode wraps the
 * header already read in blocks[0], reads the extent and puts the typed block back in that slot.
 * encode writes only the extent.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.reader2.SizeSerializer;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

/**
 * Reads and writes the EMR_SETVIEWPORTEXTEX record (type 11): the viewport extent.
 */
public class Code11Handler extends SizedHandler {
    @Override
    public boolean decode(ImageBlock[] blocks, BinaryReader reader, ReadContext context) {
        SetViewportExtBlock block = new SetViewportExtBlock(blocks[0]);
        block.setExtent(SizeSerializer.readSize(reader));
        // Replacing the array slot is how the caller receives the typed block; decode never
        // reports failure.
        blocks[0] = block;
        return true;
    }

    @Override
    public void encode(ImageBlock imageBlock, BinaryWriter writer, WriteContext context) {
        // The block passed in must be the typed viewport-extent block that decode produces.
        SetViewportExtBlock block = TypeChecks.cast(imageBlock, SetViewportExtBlock.class);
        SizeSerializer.writeSize(writer, block.getExtent());
    }
}
