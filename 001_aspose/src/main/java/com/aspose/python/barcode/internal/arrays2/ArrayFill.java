package com.aspose.python.barcode.internal.arrays2;

import com.aspose.python.barcode.internal.arrays.SystemArray;

/**
 * Fills arrays with values.
 */
public class ArrayFill {
    /**
     * Fills data array with concrete value.
     *
     * @param data Source array
     * @param value Value to be used for filling
     */
    public static void fill(double[][] data, double value) {
        // Every row is assumed to be as long as the first one. An array with no rows skips the
        // loop without touching data[0].
        for (int i = 0; i < SystemArray.wrap(data, 1, true).getLength(0); i++) {
            for (int j = 0; j < data[0].length; j++) {
                data[i][j] = value;
            }
        }
    }

    /**
     * Fills single dimension double array with concrete value.
     *
     * @param data Source array
     * @param value Value to be used for filling
     */
    public static void fill(double[] data, double value) {
        // An empty array is left unchanged.
        for (int i = 0; i < data.length; i++) {
            data[i] = value;
        }
    }

    /**
     * Fills data array with concrete value.
     *
     * @param data Source array
     * @param value Value to be used for filling
     */
    public static void fill(int[][] data, int value) {
        // Every row is assumed to be as long as the first one. An array with no rows skips the
        // loop without touching data[0].
        for (int i = 0; i < SystemArray.wrap(data, 1, true).getLength(0); i++) {
            for (int j = 0; j < data[0].length; j++) {
                data[i][j] = value;
            }
        }
    }

}
