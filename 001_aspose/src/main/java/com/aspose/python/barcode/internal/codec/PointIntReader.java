/*
 * Builds PixelSink values from pairs of 32-bit integers read from a BinaryReader: a single value,
 * a counted array, or a jagged matrix whose row lengths come from a counts array. Each pair takes
 * 8 bytes, and Java evaluates constructor arguments left to right, so the first integer read
 * always becomes the first argument.
 */
package com.aspose.python.barcode.internal.codec;

import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.io.BinaryReader;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelSink;
import com.aspose.python.barcode.internal.util3.NumberUtil;

class PointIntReader {
    public static PixelSink read(BinaryReader reader) {
        return new PixelSink(reader.readInt32(), reader.readInt32());
    }

    public static PixelSink[] readArray(int count, BinaryReader reader) {
        var result = (PixelSink[]) SystemArray.unwrap(SystemArray.createInstance(NumberUtil.toType(PixelSink.class), count));
        for (int i = 0; i < result.length; ++i) {
            PixelSink pixelSink = new PixelSink(reader.readInt32(), reader.readInt32());
            result[i] = pixelSink;
        }
        return result;
    }

    /**
     * Rows are read back to back with no separator, so counts {2, 3} gives a 2-row matrix of 5
     * points and consumes 40 bytes.
     */
    public static PixelSink[][] readMatrix(int[] counts, BinaryReader reader) {
        var result = new PixelSink[counts.length][];
        for (int i = 0; i < result.length; ++i) {
            var values = (PixelSink[]) SystemArray.unwrap(SystemArray.createInstance(NumberUtil.toType(PixelSink.class), counts[i]));
            for (int j = 0; j < values.length; ++j) {
                PixelSink p = new PixelSink(reader.readInt32(), reader.readInt32());
                values[j] = p;
            }
            result[i] = values;
        }
        return result;
    }
}
