package com.aspose.python.pdf.internal.imaging.internal.util;

/**
 * Copies between arrays of different number types.
 */
public final class ArrayConverter {
    private ArrayConverter() {
    }

    /**
     * Copies the values of source into target as floats, as many as the shorter array holds.
     */
    public static void copyToFloat(double[] source, float[] target) {
        int count = Math.min(source.length, target.length);
        for (int i = 0; i < count; i++) {
            target[i] = (float) source[i];
        }
    }
}
