package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.blocks.CounterBlock;
import com.aspose.python.pdf.internal.blocks.ImageBlock;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

public class CounterBlockHandler extends SizedHandler {
    @Override
    public boolean read(ImageBlock[] imageBlockArr, BinaryReader binaryReader, ReadContext readContext) {
        CounterBlock counterBlock = new CounterBlock(imageBlockArr[0]);
        counterBlock.setCount(binaryReader.readInt32());
        imageBlockArr[0] = counterBlock;
        return true;
    }

    @Override
    public void encode(ImageBlock imageBlock, BinaryWriter binaryWriter, WriteContext writeContext) {
        binaryWriter.writeInt32(TypeChecks.cast(imageBlock, CounterBlock.class).getCount());
    }
}
