package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.reader2.RectangleSerializer;
import com.aspose.python.pdf.internal.imaging.internal.reader2.SizeSerializer;
import com.aspose.python.pdf.internal.metafile.ImageBlock;
import com.aspose.python.pdf.internal.metafile.LayoutBlock;

public class LayoutHandler extends SizedHandler {

    @Override
    public boolean read(ImageBlock[] blocks, BinaryReader binaryReader, ReadContext context) {
        LayoutBlock layoutBlock = new LayoutBlock(blocks[0]);
        layoutBlock.setRectangle(RectangleSerializer.readRectangle(binaryReader));
        layoutBlock.setExtent(SizeSerializer.readSize(binaryReader));
        blocks[0] = layoutBlock;
        return true;
    }

    @Override
    public void encode(ImageBlock imageBlock, BinaryWriter binaryWriter, WriteContext context) {
        LayoutBlock layoutBlock = TypeChecks.cast(imageBlock, LayoutBlock.class);
        RectangleSerializer.writeRectangle(binaryWriter, layoutBlock.getRectangle());
        SizeSerializer.writeSize(binaryWriter, layoutBlock.getExtent());
    }
}
