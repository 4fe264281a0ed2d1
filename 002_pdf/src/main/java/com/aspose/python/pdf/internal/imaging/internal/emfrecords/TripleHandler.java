/*
 * Decodes and encodes a PieBlock as a bounding rectangle, then a start point, then an end point.
 * Both directions use the same serializers in the same order, which keeps encoded records readable
 * by decode.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.reader2.IntPointIo;
import com.aspose.python.pdf.internal.imaging.internal.reader2.RectangleSerializer;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;

/**
 * Handler for PieBlock — bounds + two integer points.
 */
public class TripleHandler extends SizedHandler {

    @Override
    public boolean decode(ImageBlock[] refBlock, BinaryReader reader, ReadContext ctx) {
        PieBlock block = new PieBlock(refBlock[0]);
        block.setBox(RectangleSerializer.readRectangle(reader));
        // Start is read before end; swapping these two reads, or the matching writes in encode,
        // would exchange the points.
        block.setStart(IntPointIo.readPoint(reader));
        block.setEnd(IntPointIo.readPoint(reader));
        refBlock[0] = block;
        return true;
    }

    @Override
    public void encode(ImageBlock block, BinaryWriter writer, WriteContext ctx) {
        // This is a direct cast rather than castAs, so any other block type throws
        // ClassCastException.
        PieBlock b = (PieBlock) block;
        RectangleSerializer.writeRectangle(writer, b.getBox());
        IntPointIo.writePoint(writer, b.getStart());
        IntPointIo.writePoint(writer, b.getEnd());
    }
}
