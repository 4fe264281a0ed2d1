/*
 * Utility methods for arrays. Two-level copies of 2D arrays give each row its own storage.
 * In-place reversal covers every primitive type and object arrays. Conversion turns an array into
 * a new growable list of boxed values. The methods keep no shared state and can be called in any
 * order.
 */
package com.aspose.python.barcode.internal.collections3;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ArrayHelper {

    /**
     * Returns null for a null outer array. Otherwise it copies the outer array, then replaces each
     * row with its own copy. Writing into a row of the result therefore leaves the source row
     * unchanged, though element objects are shared, not cloned. A null row throws
     * NullPointerException when its length is read.
     */
    static public <T> T[][] deepCopy(T[][] original) {

        if (original == null) {
            return null;
        }

        // Arrays.copyOf keeps the runtime component type of the outer array, so the result is a
        // real T[][]. The row references it copies are all replaced in the loop below.
        final T[][] result = Arrays.copyOf(original, original.length);
        for (int i = 0; i < original.length; i++) {
            result[i] = Arrays.copyOf(original[i], original[i].length);
        }
        return result;
    }

    static public double[][] deepCopy(double[][] original) {

        if (original == null) {
            return null;
        }

        // A fresh outer array of null rows is enough here, because the loop fills every slot with
        // a copied row.
        final double[][] result = new double[original.length][];
        for (int i = 0; i < original.length; i++) {
            result[i] = Arrays.copyOf(original[i], original[i].length);
        }
        return result;
    }

    /**
     * Two indices move in from both ends and swap until they meet. The middle element of an
     * odd-length array stays in place, and an empty array does nothing because j starts at -1.
     * Example: {1,2,3,4} swaps positions 0/3 and then 1/2, giving {4,3,2,1}. The other reverse
     * overloads use the same loop for their element types.
     */
    public static void reverse(boolean[] a) {
        for (int i = 0, j = a.length - 1; i < j; i++, j--) {
            boolean t = a[i];
            a[i] = a[j];
            a[j] = t;
        }
    }

    public static void reverse(byte[] a) {
        for (int i = 0, j = a.length - 1; i < j; i++, j--) {
            byte t = a[i];
            a[i] = a[j];
            a[j] = t;
        }
    }

    public static void reverse(short[] a) {
        for (int i = 0, j = a.length - 1; i < j; i++, j--) {
            short t = a[i];
            a[i] = a[j];
            a[j] = t;
        }
    }

    public static void reverse(char[] a) {
        for (int i = 0, j = a.length - 1; i < j; i++, j--) {
            char t = a[i];
            a[i] = a[j];
            a[j] = t;
        }
    }

    public static void reverse(int[] a) {
        for (int i = 0, j = a.length - 1; i < j; i++, j--) {
            int t = a[i];
            a[i] = a[j];
            a[j] = t;
        }
    }

    public static void reverse(long[] a) {
        for (int i = 0, j = a.length - 1; i < j; i++, j--) {
            long t = a[i];
            a[i] = a[j];
            a[j] = t;
        }
    }

    public static void reverse(float[] a) {
        for (int i = 0, j = a.length - 1; i < j; i++, j--) {
            float t = a[i];
            a[i] = a[j];
            a[j] = t;
        }
    }

    public static void reverse(double[] a) {
        for (int i = 0, j = a.length - 1; i < j; i++, j--) {
            double t = a[i];
            a[i] = a[j];
            a[j] = t;
        }
    }

    public static <T> void reverse(T[] a) {
        for (int i = 0, j = a.length - 1; i < j; i++, j--) {
            T t = a[i];
            a[i] = a[j];
            a[j] = t;
        }
    }

    /**
     * Boxes each element in array order into an ArrayList sized to the array length. The list is
     * separate from the array, so later changes to one do not show in the other. The other
     * primitive overloads do the same.
     */
    public static List<Boolean> toList(boolean[] a) {
        final List<Boolean> result = new ArrayList<>(a.length);
        for (boolean aB : a) {
            result.add(aB);
        }
        return result;
    }

    public static List<Byte> toList(byte[] a) {
        final List<Byte> result = new ArrayList<>(a.length);
        for (byte aB : a) {
            result.add(aB);
        }
        return result;
    }

    public static List<Short> toList(short[] a) {
        final List<Short> result = new ArrayList<>(a.length);
        for (short aB : a) {
            result.add(aB);
        }
        return result;
    }

    public static List<Character> toList(char[] a) {
        final List<Character> result = new ArrayList<>(a.length);
        for (char aB : a) {
            result.add(aB);
        }
        return result;
    }

    public static List<Integer> toList(int[] a) {
        final List<Integer> result = new ArrayList<>(a.length);
        for (int aB : a) {
            result.add(aB);
        }
        return result;
    }

    public static List<Long> toList(long[] a) {
        final List<Long> result = new ArrayList<>(a.length);
        for (long aB : a) {
            result.add(aB);
        }
        return result;
    }

    public static List<Float> toList(float[] a) {
        final List<Float> result = new ArrayList<>(a.length);
        for (float aB : a) {
            result.add(aB);
        }
        return result;
    }

    public static List<Double> toList(double[] a) {
        final List<Double> result = new ArrayList<>(a.length);
        for (double aB : a) {
            result.add(aB);
        }
        return result;
    }

    /**
     * Collections.addAll appends the elements in order. The list holds the same object references
     * as the array, not copies.
     */
    public static <T> List<T> toList(T[] a) {
        final List<T> result = new ArrayList<>(a.length);
        Collections.addAll(result, a);
        return result;
    }

}
