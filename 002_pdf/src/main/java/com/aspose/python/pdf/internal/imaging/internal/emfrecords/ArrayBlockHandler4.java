package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.blocks.ArrayBlock4;
import com.aspose.python.pdf.internal.blocks.ImageBlock;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.reader2.IntPointIo;
import com.aspose.python.pdf.internal.imaging.internal.reader2.RectangleSerializer;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

public class ArrayBlockHandler4 extends SizedHandler {
    @Override
    public boolean read(ImageBlock[] imageBlockArr, BinaryReader binaryReader, ReadContext readContext) {
        ArrayBlock4 arrayBlock4 = new ArrayBlock4(imageBlockArr[0]);
        arrayBlock4.setRectangle(RectangleSerializer.readRectangle(binaryReader));
        arrayBlock4.setPoints(IntPointIo.readPoints(binaryReader.readInt32(), binaryReader));
        imageBlockArr[0] = arrayBlock4;
        return true;
    }

    @Override
    public void encode(ImageBlock imageBlock, BinaryWriter binaryWriter, WriteContext writeContext) {
        ArrayBlock4 arrayBlock4 = TypeChecks.cast(imageBlock, ArrayBlock4.class);
        RectangleSerializer.writeRectangle(binaryWriter, arrayBlock4.getRectangle());
        binaryWriter.writeInt32(arrayBlock4.getPoints().length);
        IntPointIo.writePoints(binaryWriter, arrayBlock4.getPoints());
    }
}
