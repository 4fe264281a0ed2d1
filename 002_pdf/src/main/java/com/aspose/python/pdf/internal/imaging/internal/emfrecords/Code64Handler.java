/*
 * Converts a stroke-path record body to and from a StrokePathBlock. It has the same shape as the
 * stroke-and-fill handler: one bounding rectangle read through RectangleSerializer into a typed
 * block built from the header in blocks[0], stored back in the array, and written back by encode.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.reader2.RectangleSerializer;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

/**
 * Reads and writes the EMR_STROKEPATH record (type 64): the bounds of the path.
 */
public class Code64Handler extends SizedHandler {
    @Override
    public boolean decode(ImageBlock[] blocks, BinaryReader reader, ReadContext context) {
        StrokePathBlock block = new StrokePathBlock(blocks[0]);
        block.setBounds(RectangleSerializer.readRectangle(reader));
        // Replacing the header in the shared array is how the caller receives the decoded record.
        // decode reports success unconditionally.
        blocks[0] = block;
        return true;
    }

    @Override
    public void encode(ImageBlock imageBlock, BinaryWriter writer, WriteContext context) {
        StrokePathBlock block = TypeChecks.cast(imageBlock, StrokePathBlock.class);
        RectangleSerializer.writeRectangle(writer, block.getBounds());
    }
}
