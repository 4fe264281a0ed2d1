package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.metafile.ImageBlock;
import com.aspose.python.pdf.internal.metafile.RectBlock;

public class RectHandler extends SizedHandler {

    @Override
    public boolean read(ImageBlock[] blocks, BinaryReader binaryReader, ReadContext context) {
        RectBlock rectBlock = new RectBlock(blocks[0]);
        rectBlock.setLeft(binaryReader.readInt32());
        rectBlock.setTop(binaryReader.readInt32());
        rectBlock.setRight(binaryReader.readInt32());
        rectBlock.setBottom(binaryReader.readInt32());
        blocks[0] = rectBlock;
        return true;
    }

    @Override
    public void encode(ImageBlock imageBlock, BinaryWriter binaryWriter, WriteContext context) {
        RectBlock rectBlock = TypeChecks.cast(imageBlock, RectBlock.class);
        binaryWriter.writeInt32(rectBlock.getLeft());
        binaryWriter.writeInt32(rectBlock.getTop());
        binaryWriter.writeInt32(rectBlock.getRight());
        binaryWriter.writeInt32(rectBlock.getBottom());
    }
}
