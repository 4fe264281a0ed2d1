package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.blocks.ArrayBlock1;
import com.aspose.python.pdf.internal.blocks.ImageBlock;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.reader2.RectangleSerializer;
import com.aspose.python.pdf.internal.imaging.internal.reader2.ShortPointIo;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

public class ArrayBlockHandler1 extends SizedHandler {
    @Override
    public boolean read(ImageBlock[] imageBlockArr, BinaryReader binaryReader, ReadContext readContext) {
        ArrayBlock1 arrayBlock1 = new ArrayBlock1(imageBlockArr[0]);
        arrayBlock1.setRectangle(RectangleSerializer.readRectangle(binaryReader));
        arrayBlock1.setPoints(ShortPointIo.readShortPoints(binaryReader.readInt32(), binaryReader));
        imageBlockArr[0] = arrayBlock1;
        return true;
    }

    @Override
    public void encode(ImageBlock imageBlock, BinaryWriter binaryWriter, WriteContext writeContext) {
        ArrayBlock1 arrayBlock1 = TypeChecks.cast(imageBlock, ArrayBlock1.class);
        RectangleSerializer.writeRectangle(binaryWriter, arrayBlock1.getRectangle());
        binaryWriter.writeInt32(arrayBlock1.getPoints().length);
        ShortPointIo.writeShortPoints(binaryWriter, arrayBlock1.getPoints());
    }
}
