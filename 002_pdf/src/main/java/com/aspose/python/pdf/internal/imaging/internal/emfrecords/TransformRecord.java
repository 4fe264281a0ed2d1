/*
 * Reads and writes one rectangle as the clip of an IntersectClipRectBlock through
 * RectangleSerializer, with decode and encode mirroring each other.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.reader2.RectangleSerializer;

public class TransformRecord extends SizedHandler {
    @Override
    public boolean decode(ImageBlock[] blocks, BinaryReader reader, ReadContext context) {
        // The block built from blocks[0] replaces it in the array. The rectangle is stored as read
        // without checks, and true marks the record as handled.
        final IntersectClipRectBlock result = new IntersectClipRectBlock(blocks[0]);
        result.setClip(RectangleSerializer.readRectangle(reader));
        blocks[0] = result;
        return true;
    }

    @Override
    public void encode(ImageBlock block, BinaryWriter writer, WriteContext context) {
        RectangleSerializer.writeRectangle(writer, TypeChecks.cast(block, IntersectClipRectBlock.class).getClip());
    }
}
