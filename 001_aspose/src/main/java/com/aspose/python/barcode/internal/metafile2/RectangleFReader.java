/*
 * Reads float rectangles as x, y, width and height, singly or as a counted array that grows in
 * steps, sixteen bytes per rectangle.
 */
package com.aspose.python.barcode.internal.metafile2;

import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.io.BinaryReader;
import com.aspose.python.barcode.internal.graphics.RectF;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class RectangleFReader
{
    public static RectF read(BinaryReader reader)
    {
        RectF rectangleF = new RectF();
        rectangleF.setX(reader.readFloat());
        rectangleF.setY(reader.readFloat());
        rectangleF.setWidth(reader.readFloat());
        rectangleF.setHeight(reader.readFloat());
        return rectangleF;
    }

    public static RectF[] readArray(int count, BinaryReader reader)
    {
        // Starting at min(count, 1024) means a large count does not allocate before its data is
        // read; a count of zero gives an empty array.
        RectF[] rectangleFArray = (RectF[]) SystemArray.unwrap(SystemArray.createInstance(NumberUtil.<RectF>arrayTypeOf(RectF.class), Math.min(count, 1024)));
        for (int index = 0; index < count; ++index)
        {
            if (index == rectangleFArray.length)
                rectangleFArray = grow(rectangleFArray, count);
            RectF rectangleFi = new RectF(reader.readFloat(), reader.readFloat(), reader.readFloat(), reader.readFloat());
            // The values are copied into the slot's existing RectF with copyTo instead of the slot
            // taking the new object.
            rectangleFi.copyTo(rectangleFArray[index]);
        }
        return rectangleFArray;
    }

    /**
     * Builds an array of min(count, twice the length) and copies each old element into it; for
     * count 5000 the sizes run 1024, 2048, 4096, 5000.
     */
    private static RectF[] grow(RectF[] array, int count)
    {
        RectF[] larger = (RectF[]) SystemArray.unwrap(SystemArray.createInstance(NumberUtil.<RectF>arrayTypeOf(RectF.class), (int) Math.min((long) count, 2L * array.length)));
        for (int index = 0; index < array.length; ++index)
            array[index].copyTo(larger[index]);
        return larger;
    }
}
