package com.aspose.python.pdf.internal.imaging.internal.quantizationutils;

import java.util.Arrays;

/**
 * Fills every row of a jagged array with one value.
 */
public final class ArrayFiller {
    private ArrayFiller() {
    }

    public static void fill(int[][] rows, int value) {
        for (int[] row : rows) {
            Arrays.fill(row, value);
        }
    }
}
