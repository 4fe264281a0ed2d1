/*
 * Reads rectangles as four consecutive 32-bit integers, X, Y, width and height, into PixelContext
 * values, either one at a time or as a counted array. Each rectangle consumes 16 bytes, so an
 * array of 3 reads 48 bytes.
 */
package com.aspose.python.barcode.internal.codec;

import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.io.BinaryReader;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class RectReader {
    public static PixelContext read(BinaryReader reader) {
        // The order of the setter calls fixes the field order in the stream; swapping any two
        // would shift every value that follows.
        PixelContext rect = new PixelContext();
        rect.setX(reader.readInt32());
        rect.setY(reader.readInt32());
        rect.setWidth(reader.readInt32());
        rect.setHeight(reader.readInt32());
        return rect;
    }

    public static PixelContext[] readArray(int count, BinaryReader reader) {
        var result = (PixelContext[]) SystemArray.unwrap(SystemArray.createInstance(NumberUtil.toType(PixelContext.class), count));
        for (int i = 0; i < result.length; ++i) {
            PixelContext r = new PixelContext();
            r.setX(reader.readInt32());
            r.setY(reader.readInt32());
            r.setWidth(reader.readInt32());
            r.setHeight(reader.readInt32());
            // Copies the read values into the array element.
            r.copyTo(result[i]);
        }
        return result;
    }
}
