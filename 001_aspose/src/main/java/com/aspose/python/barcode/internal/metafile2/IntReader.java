/*
 * Provides single and counted int32 reads over a BinaryReader.
 */
package com.aspose.python.barcode.internal.metafile2;

import com.aspose.python.barcode.internal.io.BinaryReader;
import java.util.Arrays;

public class IntReader {
    public static int readInt(BinaryReader reader)
    {
        return reader.readInt32();
    }

    public static int[] readInts(int count, BinaryReader reader)
    {
        // Capacity starts at min(count, 1024) and doubles up to count, so a large claimed count
        // allocates only as values arrive; zero gives an empty array and a negative count throws
        // NegativeArraySizeException.
        int[] ints = new int[Math.min(count, 1024)];
        for (int index = 0; index < count; ++index)
        {
            if (index == ints.length)
                ints = Arrays.copyOf(ints, (int) Math.min((long) count, 2L * ints.length));
            ints[index] = reader.readInt32();
        }
        return ints;
    }
}
