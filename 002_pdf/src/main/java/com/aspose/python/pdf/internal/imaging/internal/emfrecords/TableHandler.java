package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.reader2.RectangleSerializer;
import com.aspose.python.pdf.internal.metafile.ImageBlock;
import com.aspose.python.pdf.internal.metafile.TableBlock;

public class TableHandler extends SizedHandler {

    @Override
    public boolean read(ImageBlock[] blocks, BinaryReader binaryReader, ReadContext context) {
        TableBlock tableBlock = new TableBlock(blocks[0]);
        tableBlock.setRectangle(RectangleSerializer.readRectangle(binaryReader));
        blocks[0] = tableBlock;
        return true;
    }

    @Override
    public void encode(ImageBlock imageBlock, BinaryWriter binaryWriter, WriteContext context) {
        RectangleSerializer.writeRectangle(binaryWriter, TypeChecks.cast(imageBlock, TableBlock.class).getRectangle());
    }
}
