/*
 * Reads a Samples from a stream as an int count followed by that many floats.
 */
package com.aspose.python.barcode.internal.metafile2;

import java.util.Arrays;

import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.io.BinaryReader;
import com.aspose.python.barcode.internal.rendering2.Samples;

class ValueReader {

    public static Samples read(BinaryReader dataStream) {
        Samples packedValue = new Samples();
        packedValue.setCount(dataStream.readInt32());
        packedValue.setValues(readFloats(packedValue.getCount(), dataStream));

        return packedValue;
    }

    private static float[] readFloats(int count, BinaryReader dataStream) {
        // A negative count is rejected, and a count of zero yields an empty array.
        if (count < 0) {
            throw new ArgumentOutOfRangeException("count");
        }

        // The array starts at no more than 1024 entries and doubles as floats are read, so a count
        // of 3000 grows it 1024, 2048, then 3000; the long arithmetic keeps the doubling from
        // overflowing int.
        float[] values = new float[Math.min(count, 1024)];
        for (int i = 0; i < count; i++) {
            if (i == values.length) {
                values = Arrays.copyOf(values, (int) Math.min((long) count, (long) values.length * 2));
            }
            values[i] = dataStream.readFloat();
        }

        return values;
    }
}
