package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.blocks.ArrayBlock5;
import com.aspose.python.pdf.internal.blocks.ImageBlock;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.reader2.RectangleSerializer;
import com.aspose.python.pdf.internal.imaging.internal.reader2.ShortPointIo;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

public class ArrayBlockHandler5 extends SizedHandler {
    @Override
    public boolean read(ImageBlock[] imageBlockArr, BinaryReader binaryReader, ReadContext readContext) {
        ArrayBlock5 arrayBlock5 = new ArrayBlock5(imageBlockArr[0]);
        arrayBlock5.setRectangle(RectangleSerializer.readRectangle(binaryReader));
        arrayBlock5.setPoints(ShortPointIo.readShortPoints(binaryReader.readInt32(), binaryReader));
        imageBlockArr[0] = arrayBlock5;
        return true;
    }

    @Override
    public void encode(ImageBlock imageBlock, BinaryWriter binaryWriter, WriteContext writeContext) {
        ArrayBlock5 arrayBlock5 = TypeChecks.cast(imageBlock, ArrayBlock5.class);
        RectangleSerializer.writeRectangle(binaryWriter, arrayBlock5.getRectangle());
        binaryWriter.writeInt32(arrayBlock5.getPoints().length);
        ShortPointIo.writeShortPoints(binaryWriter, arrayBlock5.getPoints());
    }
}
