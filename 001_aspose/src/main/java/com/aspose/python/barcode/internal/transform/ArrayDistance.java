/*
 * Counts element-wise differences between two arrays of equal length, and throws ArgumentException
 * when the lengths differ.
 */
package com.aspose.python.barcode.internal.transform;

import com.aspose.python.barcode.internal.exceptions.ArgumentException;

class ArrayDistance {
    /**
     * Counts the positions where the bytes differ, so two empty arrays give 0.
     */
    public static int countMismatches(byte[] doa, byte[] dob) {
        if (doa.length != dob.length)
            throw new ArgumentException("Arrays must be same size");
        int num = 0;
        for (int index = 0; index < doa.length; ++index) {
            if (doa[index] != dob[index])
                ++num;
        }
        return num;
    }

    /**
     * Counts the positions whose absolute difference is strictly greater than tolerance. For
     * a={1,5}, b={2,9} and a tolerance of 2, the differences are 1 and 4, so the result is 1.
     */
    public static int countWithinTolerance(int[] a, int[] b, int tolerance) {
        if (a.length != b.length)
            throw new ArgumentException("Arrays must be same size");
        int num = 0;
        for (int index = 0; index < a.length; ++index) {
            if (tolerance < com.aspose.python.barcode.internal.arrays.MathHelper.abs(a[index] - b[index]))
                ++num;
        }
        return num;
    }

    /**
     * Applies the same rule to floats, so a difference exactly equal to tolerance is not counted.
     */
    public static int countWithinTolerance(float[] a, float[] b, float tolerance) {
        if (a.length != b.length)
            throw new ArgumentException("Arrays must be same size");
        int num = 0;
        for (int index = 0; index < a.length; ++index) {
            if (tolerance < com.aspose.python.barcode.internal.arrays.MathHelper.abs(a[index] - b[index]))
                ++num;
        }
        return num;
    }
}
