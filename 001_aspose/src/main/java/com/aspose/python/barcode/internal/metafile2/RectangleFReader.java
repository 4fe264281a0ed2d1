package com.aspose.python.barcode.internal.metafile2;

import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.io.BinaryReader;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.RectangleF;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class RectangleFReader
{
    public static RectangleF read(BinaryReader reader)
    {
        RectangleF rectangleF = new RectangleF();
        rectangleF.setLeft(reader.readFloat());
        rectangleF.setTop(reader.readFloat());
        rectangleF.setWidth(reader.readFloat());
        rectangleF.setHeight(reader.readFloat());
        return rectangleF;
    }

    public static RectangleF[] readArray(int count, BinaryReader reader)
    {
        RectangleF[] rectangleFArray = (RectangleF[]) (Object) SystemArray.unwrap(SystemArray.createInstance(NumberUtil.<RectangleF>arrayTypeOf(RectangleF.class), Math.min(count, 1024)));
        for (int index = 0; index < count; ++index)
        {
            if (index == rectangleFArray.length)
                rectangleFArray = grow(rectangleFArray, count);
            RectangleF rectangleFi = new RectangleF(reader.readFloat(), reader.readFloat(), reader.readFloat(), reader.readFloat());
            rectangleFi.copyTo(rectangleFArray[index]);
        }
        return rectangleFArray;
    }

    private static RectangleF[] grow(RectangleF[] array, int count)
    {
        RectangleF[] larger = (RectangleF[]) (Object) SystemArray.unwrap(SystemArray.createInstance(NumberUtil.<RectangleF>arrayTypeOf(RectangleF.class), (int) Math.min((long) count, 2L * array.length)));
        for (int index = 0; index < array.length; ++index)
            array[index].copyTo(larger[index]);
        return larger;
    }
}
