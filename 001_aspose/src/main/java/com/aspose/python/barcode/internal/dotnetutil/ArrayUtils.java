/*
 * Static helpers that either work on arrays in place or convert them. The reverse methods swap
 * elements from both ends toward the middle, and null input is ignored or passed through rather
 * than rejected.
 */
package com.aspose.python.barcode.internal.dotnetutil;

public class ArrayUtils {
    private ArrayUtils() {}

    public static void reverse(byte[] x) {
        if (x == null)
            return;

        // For length 5, i and j meet at index 2, so the middle element stays put. Lengths 0 and 1
        // do no swaps.
        for (int i = 0, j = x.length - 1; i < j; i++, j--) {
            byte t = x[i];
            x[i] = x[j];
            x[j] = t;
        }
    }

    public static void reverse(int[] x) {
        if (x == null)
            return;

        for (int i = 0, j = x.length - 1; i < j; i++, j--) {
            int t = x[i];
            x[i] = x[j];
            x[j] = t;
        }
    }

    public static byte[] toPrimitiveBytes(Byte[] value) {
        if (value == null) 
            return null;
        
        byte[] result = new byte[value.length];
        // A null element becomes 0, so the result always has the same length as the input.
        for (int x = 0; x < value.length; x++)
            result[x] = value[x] == null ? 0 : value[x].byteValue();
        
        return result;
    }
}
