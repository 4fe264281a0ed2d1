/*
 * Reads and writes one rectangle as the box of an EllipseBlock. decode and encode use the matching
 * RectangleSerializer pair, so the byte layout stays symmetric.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.reader2.RectangleSerializer;

public class MatrixRecord extends SizedHandler {
    @Override
    public boolean decode(ImageBlock[] blocks, BinaryReader reader, ReadContext context) {
        // The box is stored exactly as read; no check is applied to its values. The block built
        // from blocks[0] takes its place.
        final EllipseBlock result = new EllipseBlock(blocks[0]);
        result.setBox(RectangleSerializer.readRectangle(reader));
        blocks[0] = result;
        return true;
    }

    @Override
    public void encode(ImageBlock block, BinaryWriter writer, WriteContext context) {
        RectangleSerializer.writeRectangle(writer, TypeChecks.cast(block, EllipseBlock.class).getBox());
    }
}
