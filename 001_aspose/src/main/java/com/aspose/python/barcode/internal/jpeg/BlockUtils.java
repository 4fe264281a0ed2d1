/*
 * Converts 64-entry coefficient blocks to and from compact forms. extractColumn and expandColumn
 * move between a full 8x8 block and the eight values at indices 0, 8, …, 56. trimTrailingZeros
 * shortens a sequence by dropping trailing zeros, and padToLength lengthens it back with zeros.
 * Results come back either through a one-element array slot or as a new array.
 */
package com.aspose.python.barcode.internal.jpeg;

import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions2.ConversionException;

public class BlockUtils {
    /**
     * Succeeds only when every entry outside indices 0, 8, …, 56 is zero. For a wrong length,
     * packed[0] stays null. On a nonzero entry the method returns false while packed[0] holds a
     * partly filled array, so callers must check the result.
     */
    public static boolean extractColumn(short[] data, short[][] packed) {
        packed[0] = null;

        if (data == null) {
            throw new ArgumentNullException("data");
        }

        if (data.length != 64)
            return false;

        packed[0] = new short[8];

        for (int i = 0; i < 64; i++) {
            if ((i % 8) == 0)
                packed[0][i / 8] = data[i];
            else if (data[i] != 0)
                return false;
        }

        return true;
    }

    /**
     * Inverse of extractColumn: packed[i] goes to index i*8 and all other entries stay zero.
     */
    public static boolean expandColumn(short[] packed, short[][] data) {
        data[0] = null;
        if (packed == null)
            throw new ArgumentNullException("packedData");
        if (packed.length != 8)
            return false;
        data[0] = new short[64];
        for (int i = 0; i < 8; i++)
            data[0][i * 8] = packed[i];
        return true;
    }

    public static short[] trimTrailingZeros(short[] data) {
        if (data == null)
            throw new ArgumentNullException("data");
        short[] result = new short[0];
        if (data.length < 2) {
            if (data.length == 1) {
                result = new short[1];
                result[0] = data[0];
            }

            return result;
        }

        int count = 0;

        // The loop stops before index 0, so the first value is always kept: {5,0,3,0,0} gives
        // {5,0,3}, and {0,0,0} gives {0}.
        for (int i = data.length - 1; i != 0; i--) {
            if (data[i] == 0)
                count++;
            else
                break;
        }

        int numTrimmedValues = data.length - count;
        result = new short[numTrimmedValues];
        System.arraycopy(data, 0, result, 0, result.length);
        return result;
    }

    public static short[] padToLength(short[] data, int unpackedLength) {
        if (data == null)
            throw new ArgumentNullException("data");

        if (data.length > unpackedLength)
            throw new ConversionException("Data length is greater than unpacked length");

        // Entries beyond data.length are zero, so given the original length this undoes
        // trimTrailingZeros.
        short[] result = new short[unpackedLength];
        System.arraycopy(data, 0, result, 0, data.length);

        return result;
    }
}
