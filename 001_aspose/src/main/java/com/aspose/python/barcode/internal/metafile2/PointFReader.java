/*
 * Reads float coordinate pairs into PointF values, singly or as a counted array that grows in
 * steps, eight bytes per point.
 */
package com.aspose.python.barcode.internal.metafile2;

import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.io.BinaryReader;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PointF;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class PointFReader {
    public static PointF read(BinaryReader reader)
    {
        return new PointF(reader.readFloat(), reader.readFloat());
    }

    public static PointF[] readArray(int count, BinaryReader reader)
    {
        // Capacity starts at min(count, 1024), so a large count is allocated only as points are
        // read; a count of zero gives an empty array.
        PointF[] pointFArray = (PointF[]) SystemArray.unwrap(SystemArray.createInstance(NumberUtil.<PointF>arrayTypeOf(PointF.class), Math.min(count, 1024)));
        for (int index = 0; index < count; ++index)
        {
            if (index == pointFArray.length)
                pointFArray = grow(pointFArray, count);
            // The new point is copied into the slot with copyTo, so the array's existing element
            // objects receive the values rather than being replaced.
            new PointF(reader.readFloat(), reader.readFloat()).copyTo( pointFArray[index]);
        }
        return pointFArray;
    }

    /**
     * Builds an array of min(count, twice the length) and copies each old element into the new
     * slot; for count 1500 it grows from 1024 to 1500.
     */
    private static PointF[] grow(PointF[] array, int count)
    {
        PointF[] larger = (PointF[]) SystemArray.unwrap(SystemArray.createInstance(NumberUtil.<PointF>arrayTypeOf(PointF.class), (int) Math.min((long) count, 2L * array.length)));
        for (int index = 0; index < array.length; ++index)
            array[index].copyTo(larger[index]);
        return larger;
    }
}
