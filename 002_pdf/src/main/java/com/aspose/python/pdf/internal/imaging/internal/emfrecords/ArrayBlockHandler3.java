package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.blocks.ArrayBlock3;
import com.aspose.python.pdf.internal.blocks.ImageBlock;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.reader2.RectangleSerializer;
import com.aspose.python.pdf.internal.imaging.internal.reader2.ShortPointIo;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

public class ArrayBlockHandler3 extends SizedHandler {
    @Override
    public boolean read(ImageBlock[] imageBlockArr, BinaryReader binaryReader, ReadContext readContext) {
        ArrayBlock3 arrayBlock3 = new ArrayBlock3(imageBlockArr[0]);
        arrayBlock3.setRectangle(RectangleSerializer.readRectangle(binaryReader));
        arrayBlock3.setPoints(ShortPointIo.readShortPoints(binaryReader.readInt32(), binaryReader));
        imageBlockArr[0] = arrayBlock3;
        return true;
    }

    @Override
    public void encode(ImageBlock imageBlock, BinaryWriter binaryWriter, WriteContext writeContext) {
        ArrayBlock3 arrayBlock3 = TypeChecks.cast(imageBlock, ArrayBlock3.class);
        RectangleSerializer.writeRectangle(binaryWriter, arrayBlock3.getRectangle());
        binaryWriter.writeInt32(arrayBlock3.getPoints().length);
        ShortPointIo.writeShortPoints(binaryWriter, arrayBlock3.getPoints());
    }
}
