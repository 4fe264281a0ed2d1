/*
 * Converts primitive arrays element by element between int, byte, float and double, and every
 * method follows the same rules. A null source yields null. An empty source yields a new empty
 * array and ignores target. Otherwise results are written into target when one is given, or into a
 * new array of the source's length.
 */
package com.aspose.python.barcode.internal.rendering;

public final class ArrayConverter {

    public static byte[] intsToBytes(int[] source, byte[] target) {
        if (source == null) {
            return null;
        }

        if (source.length == 0) {
            return new byte[0];
        }

        // A supplied target must be at least source.length long, or the loop throws
        // ArrayIndexOutOfBoundsException. Any elements past that length are left as they were.
        byte[] result = target == null ? new byte[source.length] : target;
        for (int i = 0; i < source.length; i++) {
            // The cast keeps only the low 8 bits, so 300 becomes 44 and 200 becomes -56.
            result[i] = (byte) source[i];
        }

        return result;
    }

    public static float[] intsToFloats(int[] source, float[] target) {
        if (source == null) return null;
        if (source.length == 0) return new float[0];

        float[] result = target == null ? new float[source.length] : target;
        for (int i = 0; i < source.length; i++) {
            // Widening to float can round large ints: 16777217 becomes 16777216.0f.
            result[i] = source[i];
        }

        return result;
    }

    public static float[] doublesToFloats(double[] source, float[] target) {
        if (source == null) return null;
        if (source.length == 0) return new float[0];

        float[] result = target == null ? new float[source.length] : target;
        for (int i = 0; i < source.length; i++) {
            result[i] = (float) source[i];
        }

        return result;
    }

    public static double[] floatsToDoubles(float[] source, double[] target) {
        if (source == null) return null;
        if (source.length == 0) return new double[0];

        double[] result = target == null ? new double[source.length] : target;
        for (int i = 0; i < source.length; i++) {
            result[i] = source[i];
        }

        return result;
    }

    public static double[] intsToDoubles(int[] source, double[] target) {
        if (source == null) return null;
        if (source.length == 0) return new double[0];

        double[] result = target == null ? new double[source.length] : target;
        for (int i = 0; i < source.length; i++) {
            result[i] = source[i];
        }

        return result;
    }

    public static int[] floatsToInts(float[] source, int[] target) {
        if (source == null) return null;
        if (source.length == 0) return new int[0];

        int[] result = target == null ? new int[source.length] : target;
        for (int i = 0; i < source.length; i++) {
            // The cast truncates toward zero, so -2.7f becomes -2. NaN becomes 0, and out-of-range
            // values clamp to Integer.MIN_VALUE or Integer.MAX_VALUE.
            result[i] = (int) source[i];
        }

        return result;
    }

    public static int[] doublesToInts(double[] source, int[] target) {
        if (source == null) return null;
        if (source.length == 0) return new int[0];

        int[] result = target == null ? new int[source.length] : target;
        for (int i = 0; i < source.length; i++) {
            // This uses the same truncation as floatsToInts: 3.9 becomes 3 and -3.9 becomes -3.
            result[i] = (int) source[i];
        }

        return result;
    }
}
