/*
 * reads single int32 values or arrays of them from the stream
 */
package com.aspose.python.pdf.internal.imaging.internal.emfplus2;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;

import java.util.Arrays;

public class EmfPlusIntReader {
    public static int readInt(BinaryReader reader) {
        return reader.readInt32();
    }
    
    public static int[] readInts(int count, BinaryReader reader) {
        // capacity starts at no more than 1024 slots and doubles, capped at count, as values
        // arrive; count 0 gives an empty array, and a negative count throws
        // NegativeArraySizeException
        int[] data = new int[Math.min(count, 1024)];
        for (int i = 0; i < count; i++) {
            if (i == data.length)
                data = Arrays.copyOf(data, (int) Math.min(count, 2L * data.length));
            data[i] = reader.readInt32();
        }

        return data;
    }
}
