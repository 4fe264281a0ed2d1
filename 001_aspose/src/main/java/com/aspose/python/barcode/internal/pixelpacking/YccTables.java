/*
 * For each byte value i, precomputes the chroma contributions of the centred value i - 128 in
 * fixed point with 13 fractional bits, filled once in the static initializer. Red and blue entries
 * are already rounded and shifted, e.g. crToRed[255] is (11485 * 127 + 4096) >> 13 = 178. The
 * green entries stay unshifted, so their sum is shifted once, with cbToGreen carrying the rounding
 * half.
 */
package com.aspose.python.barcode.internal.pixelpacking;

public class YccTables {
    public static int[] crToRed;

    public static int[] cbToBlue;

    public static int[] crToGreen;

    public static int[] cbToGreen;

    public static final int FIXED_SHIFT = 13;

    private static final int ROUNDING_HALF = 1 << (FIXED_SHIFT - 1);

    private static int toFixed(double value) {
        return (int) (value * (1 << FIXED_SHIFT) + 0.5);
    }

    private static void initTables() {
        crToRed = new int[256];
        cbToBlue = new int[256];

        crToGreen = new int[256];
        cbToGreen = new int[256];

        int i = 0;
        int x = -128;
        while (i <= 255) {
            crToRed[i] = (toFixed(1.402) * x + ROUNDING_HALF) >> FIXED_SHIFT;
            cbToBlue[i] = (toFixed(1.772) * x + ROUNDING_HALF) >> FIXED_SHIFT;
            crToGreen[i] = -toFixed(0.71414) * x;
            cbToGreen[i] = (-toFixed(0.34414) * x) + ROUNDING_HALF;
            i++;
            x++;
        }
    }

    static {
        initTables();
    }
}
