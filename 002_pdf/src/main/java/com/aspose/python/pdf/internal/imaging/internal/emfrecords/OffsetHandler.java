package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.reader2.RectangleSerializer;
import com.aspose.python.pdf.internal.metafile.ImageBlock;
import com.aspose.python.pdf.internal.metafile.OffsetBlock;

public class OffsetHandler extends SizedHandler {

    @Override
    public boolean read(ImageBlock[] blocks, BinaryReader binaryReader, ReadContext context) {
        OffsetBlock offsetBlock = new OffsetBlock(blocks[0]);
        offsetBlock.setRectangle(RectangleSerializer.readRectangle(binaryReader));
        blocks[0] = offsetBlock;
        return true;
    }

    @Override
    public void encode(ImageBlock imageBlock, BinaryWriter binaryWriter, WriteContext context) {
        RectangleSerializer.writeRectangle(binaryWriter, TypeChecks.cast(imageBlock, OffsetBlock.class).getRectangle());
    }
}
