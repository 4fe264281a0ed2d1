package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.emfmodel.ImageBlock;
import com.aspose.python.pdf.internal.emfmodel.PointRecord;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.reader2.IntPointIo;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

/**
 * Handler for PointRecord — a single integer point.
 */
public class ShortHandler extends SizedHandler {

    @Override
    public boolean decode(ImageBlock[] refBlock, BinaryReader reader, ReadContext ctx) {
        PointRecord block = new PointRecord(refBlock[0]);
        block.setPoint(IntPointIo.readPoint(reader));
        refBlock[0] = block;
        return true;
    }

    @Override
    public void encode(ImageBlock block, BinaryWriter writer, WriteContext ctx) {
        PointRecord b = (PointRecord) TypeChecks.castAs(block, PointRecord.class);
        IntPointIo.writePoint(writer, b.getPoint());
    }
}
