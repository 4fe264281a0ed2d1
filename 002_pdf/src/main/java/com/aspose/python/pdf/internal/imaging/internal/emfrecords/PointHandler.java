package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.metafile.ImageBlock;
import com.aspose.python.pdf.internal.metafile.PointBlock;

public class PointHandler extends SizedHandler {

    @Override
    public boolean read(ImageBlock[] blocks, BinaryReader binaryReader, ReadContext context) {
        PointBlock pointBlock = new PointBlock(blocks[0]);
        pointBlock.setX1(binaryReader.readInt32());
        pointBlock.setY1(binaryReader.readInt32());
        pointBlock.setX2(binaryReader.readInt32());
        pointBlock.setY2(binaryReader.readInt32());
        blocks[0] = pointBlock;
        return true;
    }

    @Override
    public void encode(ImageBlock imageBlock, BinaryWriter binaryWriter, WriteContext context) {
        PointBlock pointBlock = TypeChecks.cast(imageBlock, PointBlock.class);
        binaryWriter.writeInt32(pointBlock.getX1());
        binaryWriter.writeInt32(pointBlock.getY1());
        binaryWriter.writeInt32(pointBlock.getX2());
        binaryWriter.writeInt32(pointBlock.getY2());
    }
}
