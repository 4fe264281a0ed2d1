/*
 * Decodes and encodes a record holding a rectangle followed by a size, stored as the box and
 * corner of a RoundRectBlock. Both fields go through shared serializers, RectangleSerializer and
 * SizeSerializer. encode must call them in the same order as decode, rectangle first, or the
 * fields would swap on a round trip.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.reader2.RectangleSerializer;
import com.aspose.python.pdf.internal.imaging.internal.reader2.SizeSerializer;

public class LayoutHandler extends SizedHandler {

    @Override
    public boolean decode(ImageBlock[] blocks, BinaryReader binaryReader, ReadContext context) {
        // The typed block is built from the generic block in slot 0 and then replaces it, which is
        // how the result reaches the caller.
        RoundRectBlock layoutBlock = new RoundRectBlock(blocks[0]);
        layoutBlock.setBox(RectangleSerializer.readRectangle(binaryReader));
        // Read right after the rectangle, so the size starts where the rectangle's bytes end.
        layoutBlock.setCorner(SizeSerializer.readSize(binaryReader));
        blocks[0] = layoutBlock;
        return true;
    }

    @Override
    public void encode(ImageBlock imageBlock, BinaryWriter binaryWriter, WriteContext context) {
        RoundRectBlock layoutBlock = TypeChecks.cast(imageBlock, RoundRectBlock.class);
        RectangleSerializer.writeRectangle(binaryWriter, layoutBlock.getBox());
        // Written after the box, matching decode's order.
        SizeSerializer.writeSize(binaryWriter, layoutBlock.getCorner());
    }
}
