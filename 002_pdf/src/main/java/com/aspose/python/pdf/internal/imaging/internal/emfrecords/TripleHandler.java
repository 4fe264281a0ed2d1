package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.emfmodel.BoundsAndPointsRecord;
import com.aspose.python.pdf.internal.emfmodel.ImageBlock;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.reader2.IntPointIo;
import com.aspose.python.pdf.internal.imaging.internal.reader2.RectangleSerializer;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;

/**
 * Handler for BoundsAndPointsRecord — bounds + two integer points.
 */
public class TripleHandler extends SizedHandler {

    @Override
    public boolean decode(ImageBlock[] refBlock, BinaryReader reader, ReadContext ctx) {
        BoundsAndPointsRecord block = new BoundsAndPointsRecord(refBlock[0]);
        block.setBounds(RectangleSerializer.readRectangle(reader));
        block.setFirstPoint(IntPointIo.readPoint(reader));
        block.setSecondPoint(IntPointIo.readPoint(reader));
        refBlock[0] = block;
        return true;
    }

    @Override
    public void encode(ImageBlock block, BinaryWriter writer, WriteContext ctx) {
        BoundsAndPointsRecord b = (BoundsAndPointsRecord) block;
        RectangleSerializer.writeRectangle(writer, b.getBounds());
        IntPointIo.writePoint(writer, b.getFirstPoint());
        IntPointIo.writePoint(writer, b.getSecondPoint());
    }
}
