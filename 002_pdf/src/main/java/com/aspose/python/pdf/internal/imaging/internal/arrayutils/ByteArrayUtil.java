package com.aspose.python.pdf.internal.imaging.internal.arrayutils;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;

/**
 * Shared empty arrays, returned where a read yields no elements, and byte array helpers.
 */
public final class ByteArrayUtil {
    public static final byte[] EMPTY = new byte[0];
    public static final double[] EMPTY_DOUBLES = new double[0];
    public static final float[] EMPTY_FLOATS = new float[0];
    public static final int[] EMPTY_INTS = new int[0];
    public static final long[] EMPTY_LONGS = new long[0];
    public static final short[] EMPTY_SHORTS = new short[0];

    private ByteArrayUtil() {
    }

    /**
     * Reverses the bytes in place (switches a value's byte order).
     */
    public static void reverse(byte[] bytes) {
        for (int i = 0, j = bytes.length - 1; i < j; i++, j--) {
            byte b = bytes[i];
            bytes[i] = bytes[j];
            bytes[j] = b;
        }
    }

    /**
     * Checks that an array a list is made from is there (ArgumentNullException otherwise).
     */
    public static void validate(Object[] array) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
    }
}
