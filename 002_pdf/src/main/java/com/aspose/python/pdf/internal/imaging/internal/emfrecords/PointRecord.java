/*
 * Reads and writes one point for a LineToBlock as two 4-byte integers.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.graphics.Point2;

public class PointRecord extends SizedHandler {
    @Override
    public boolean decode(ImageBlock[] blocks, BinaryReader reader, ReadContext context) {
        final LineToBlock result = new LineToBlock(blocks[0]);
        // Java evaluates constructor arguments left to right, so the first value read is x and the
        // second is y, matching encode's write order.
        result.setPoint(new Point2(reader.readInt32(), reader.readInt32()));
        blocks[0] = result;
        return true;
    }

    @Override
    public void encode(ImageBlock block, BinaryWriter writer, WriteContext context)
    {
        final LineToBlock rec = TypeChecks.cast(block, LineToBlock.class);
        writer.writeInt32(rec.getPoint().getX());
        writer.writeInt32(rec.getPoint().getY());
    }
}
