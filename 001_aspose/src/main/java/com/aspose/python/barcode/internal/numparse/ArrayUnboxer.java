package com.aspose.python.barcode.internal.numparse;

/**
 * Boxed arrays to primitive arrays.
 */
public final class ArrayUnboxer {
    private ArrayUnboxer() {
    }

    /**
     * The values of the array, a null element throwing NullPointerException.
     */
    public static int[] unbox(Integer[] values) {
        int[] result = new int[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = values[i];
        }
        return result;
    }
}
