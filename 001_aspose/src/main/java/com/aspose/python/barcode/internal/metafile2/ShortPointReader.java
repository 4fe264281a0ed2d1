/*
 * Reads pairs of int16 values, widened to int, into PixelSink objects, singly or as a counted
 * array; each pair uses four bytes, half the size of the int32 form.
 */
package com.aspose.python.barcode.internal.metafile2;

import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.io.BinaryReader;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelSink;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class ShortPointReader
{
    public final PixelSink read(BinaryReader reader)
    {
        return new PixelSink((int) reader.readInt16(), (int) reader.readInt16());
    }
    public static PixelSink[] readArray(int count, BinaryReader reader)
    {
        // Capacity starts at min(count, 1024) and grows only as pairs are read; a count of zero
        // gives an empty array.
        PixelSink[] pointFArray = (PixelSink[]) SystemArray.unwrap(SystemArray.createInstance(NumberUtil.<PixelSink>arrayTypeOf(PixelSink.class), Math.min(count, 1024)));
        for (int index = 0; index < count; ++index)
        {
            if (index == pointFArray.length)
                pointFArray = grow(pointFArray, count);
            // copyTo fills the slot's existing object, so the array never holds the temporary
            // PixelSink itself.
            new PixelSink((int) reader.readInt16(), (int) reader.readInt16()).copyTo(pointFArray[index]);
        }
        return pointFArray;
    }

    /**
     * Builds an array of min(count, twice the length) and copies every old element across; for
     * count 1500 it grows from 1024 to 1500.
     */
    private static PixelSink[] grow(PixelSink[] array, int count)
    {
        PixelSink[] larger = (PixelSink[]) SystemArray.unwrap(SystemArray.createInstance(NumberUtil.<PixelSink>arrayTypeOf(PixelSink.class), (int) Math.min((long) count, 2L * array.length)));
        for (int index = 0; index < array.length; ++index)
            array[index].copyTo(larger[index]);
        return larger;
    }
}
