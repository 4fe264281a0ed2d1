package com.aspose.python.pdf.internal.imaging.internal.palette3;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;

/**
 * Copies and compares primitive arrays. A copy of null is null.
 */
public final class ByteArrayCopier {
    private ByteArrayCopier() {
    }

    /**
     * Two nulls are equal; otherwise the lengths and contents are compared.
     */
    public static boolean areEqual(byte[] first, byte[] second) {
        return java.util.Arrays.equals(first, second);
    }

    /**
     * Two nulls are equal; otherwise the lengths and contents are compared.
     */
    public static boolean equals(double[] first, double[] second) {
        return java.util.Arrays.equals(first, second);
    }

    public static byte[] copy(byte[] values) {
        return values == null ? null : values.clone();
    }

    public static short[] copy(short[] values) {
        return values == null ? null : values.clone();
    }

    public static int[] copy(int[] values) {
        return values == null ? null : values.clone();
    }

    public static long[] copy(long[] values) {
        return values == null ? null : values.clone();
    }

    public static float[] copy(float[] values) {
        return values == null ? null : values.clone();
    }

    public static double[] copy(double[] values) {
        return values == null ? null : values.clone();
    }

    /** Copies signed 32-bit values. */
    public static int[] copyIntArray(int[] values) {
        return copy(values);
    }

    /** Copies signed bytes. */
    public static byte[] copySigned(byte[] values) {
        return copy(values);
    }

    /**
     * Tells whether the length bytes at first equal the length bytes at second, both in data.
     */
    public static boolean regionsEqual(byte[] data, int first, int second, int length) {
        for (int i = 0; i < length; i++) {
            if (data[first + i] != data[second + i]) {
                return false;
            }
        }
        return true;
    }

    public static void checkNotNull(Object[] array, String name) {
        if (array == null) {
            throw new ArgumentNullException(name);
        }
    }

    /**
     * The array holds count items from offset on; each fault names the argument it concerns.
     */
    public static void requireRange(Object[] array, int offset, int count, String arrayName, String offsetName, String countName) {
        checkNotNull(array, arrayName);
        if (offset < 0 || offset > array.length) {
            throw new ArgumentOutOfRangeException(offsetName);
        }
        if (count < 0 || count > array.length - offset) {
            throw new ArgumentOutOfRangeException(countName);
        }
    }
}
