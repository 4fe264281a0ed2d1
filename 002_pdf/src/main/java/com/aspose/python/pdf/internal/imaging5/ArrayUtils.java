/*
 * Static helpers for array argument checks, null-preserving copies and range clearing. The checks
 * throw ArgumentNullException2 or ArgumentOutOfRangeException3 carrying the parameter names the
 * caller supplies, so messages name the caller's own arguments; validateRange runs the null and
 * sign checks before the bounds checks. Every copy method returns null for null input and
 * otherwise a new array of the same length filled by System.arraycopy.
 */
package com.aspose.python.pdf.internal.imaging5;

import com.aspose.python.pdf.internal.ms.System.ArgumentNullException2;
import com.aspose.python.pdf.internal.ms.System.ArgumentOutOfRangeException3;
import com.aspose.python.pdf.internal.ms.System.SystemArray;

public class ArrayUtils {
    /**
     * A null array counts as length zero, so null, an empty array and another null all compare
     * equal. Elements are compared with equals; two nulls at the same index match, while a null
     * against a non-null does not.
     */
    public static boolean arraysEqual(SystemArray a1, SystemArray a2) {
        int l1 = a1 == null ? 0 : a1.getLength();
        int l2 = a2 == null ? 0 : a2.getLength();
        if (l1 == l2) {
            if (l1 > 0) {
                for (int i = 0; i < l1; i++) {
                    Object o1 = a1.getAt(i);
                    Object o2 = a2.getAt(i);
                    if (o1 != null || o2 != null) {
                        if (o1 == null || o2 == null) {
                            return false;
                        } else if (!o1.equals(o2)) {
                            return false;
                        }
                    }
                }
            }
            return true;
        } else {
            return false;
        }
    }

    public static void validateRange(SystemArray a, int offset, int count) {
        ArrayUtils.validateRange(a, offset, count, "array", "offset", "count");
    }

    /**
     * The order of checks decides which exception a caller sees: null array first, then a negative
     * count, then a negative offset, then the two bounds.
     */
    public static void validateRange(SystemArray a, int offset, int count, String name, String offsetName, String countName) {
        ArrayUtils.checkNotNull(a, name);
        ArrayUtils.checkNonNegative(count, countName);
        ArrayUtils.checkNonNegative(offset, offsetName);
        // An offset equal to or beyond the length is rejected unless it is zero, so an empty array
        // with offset 0 and count 0 passes. With length 10, offset 4 and count 6 pass, while count
        // 7 fails under countName.
        if (a.getLength() <= offset && offset != 0) {
            throw new ArgumentOutOfRangeException3(offsetName, "The specified starting offset lies outside of the array bounds.");
        }
        if (a.getLength() < offset + count) {
            throw new ArgumentOutOfRangeException3(countName, "The specified ending offset lies outside of the array bounds.");
        }
    }


    public static void checkNonNegative(int v, String name) {
        if (v < 0) {
            throw new ArgumentOutOfRangeException3(name, "Non-negative number required.");
        }
    }

    public static void checkNonNegativeLong(long v, String name) {
        if (v < 0) {
            throw new ArgumentOutOfRangeException3(name, "Non-negative number required.");
        }
    }

    public static void checkNotNull(SystemArray a, String name) {
        if (a == null) {
            throw new ArgumentNullException2(name);
        }
    }


    public static byte[] copyBytes(byte[] src) {
        byte[] res = null;
        if (src != null) {
            res = new byte[src.length];
            System.arraycopy(src, 0, res, 0, src.length);
        }
        return res;
    }

    public static short[] copyShorts(short[] src) {
        short[] res = null;
        if (src != null) {
            res = new short[src.length];
            System.arraycopy(src, 0, res, 0, src.length);
        }
        return res;
    }

    public static int[] copyInts(int[] src) {
        int[] res = null;
        if (src != null) {
            res = new int[src.length];
            System.arraycopy(src, 0, res, 0, src.length);
        }
        return res;
    }

    /**
     * Gives the same result as copyInts, just as cloneBytes gives the same result as copyBytes.
     */
    public static int[] cloneInts(int[] src) {
        int[] res = null;
        if (src != null) {
            res = new int[src.length];
            System.arraycopy(src, 0, res, 0, src.length);
        }
        return res;
    }

    public static long[] copyLongs(long[] src) {
        long[] res = null;
        if (src != null) {
            res = new long[src.length];
            System.arraycopy(src, 0, res, 0, src.length);
        }
        return res;
    }

    public static byte[] cloneBytes(byte[] src) {
        byte[] res = null;
        if (src != null) {
            res = new byte[src.length];
            System.arraycopy(src, 0, res, 0, src.length);
        }
        return res;
    }

    public static float[] copyFloats(float[] src) {
        float[] res = null;
        if (src != null) {
            res = new float[src.length];
            System.arraycopy(src, 0, res, 0, src.length);
        }
        return res;
    }

    public static double[] copyDoubles(double[] src) {
        double[] res = null;
        if (src != null) {
            res = new double[src.length];
            System.arraycopy(src, 0, res, 0, src.length);
        }
        return res;
    }

    public static int[] newIntArray(int len) {
        return new int[len];
    }


    /**
     * Zeroes length elements starting at index after checking the bound as index > array.length -
     * length. With an 8-element array, index 5 and length 3 clears the last three elements, while
     * length 4 throws.
     */
    public static void clearBytes(byte[] array, int index, int length) {
        if (array == null) {
            throw new ArgumentNullException2("array");
        }
        if (length < 0) {
            throw new ArgumentOutOfRangeException3("Non-negative number required.");
        }
        if (index > array.length - length) {
            throw new ArgumentOutOfRangeException3("index + length > size");
        }
        for (int i = index; i < index + length; i++) {
            array[i] = 0;
        }
    }

    /**
     * Same checks and clearing as clearBytes, applied to int elements.
     */
    public static void clearInts(int[] array, int index, int length) {
        if (array == null) {
            throw new ArgumentNullException2("array");
        }
        if (length < 0) {
            throw new ArgumentOutOfRangeException3("Non-negative number required.");
        }
        if (index > array.length - length) {
            throw new ArgumentOutOfRangeException3("index + length > size");
        }
        for (int i = index; i < index + length; i++) {
            array[i] = 0;
        }
    }

    /**
     * Same checks and clearing as clearBytes, applied to long elements.
     */
    public static void clearLongs(long[] array, int index, int length) {
        if (array == null) {
            throw new ArgumentNullException2("array");
        }
        if (length < 0) {
            throw new ArgumentOutOfRangeException3("Non-negative number required.");
        }
        if (index > array.length - length) {
            throw new ArgumentOutOfRangeException3("index + length > size");
        }
        for (int i = index; i < index + length; i++) {
            array[i] = 0;
        }
    }
}
