package com.aspose.python.barcode.internal.pixeltransform;

/**
 * The Constants for lookup tables.
 */
public class YccLookupTables
{
    /**
     * The number of fractional bits.
     */
    public static final int PRECISION_BITS = 13;
    /**
     * This is half of one unit at 13 fractional bits, i.e. 4096. It is added before a right shift
     * so the shift rounds instead of flooring.
     */
    private static final int ROUNDING = 1 << (PRECISION_BITS - 1);

    /**
     * The R Cr.
     */
    public static int[] crToR;

    /**
     * The B Cb.
     */
    public static int[] cbToB;

    /**
     * The G Cr.
     */
    public static int[] crToG;

    /**
     * The G Cb.
     */
    public static int[] cbToG;

    static {
        initTables();
    }

    /**
     * For example 1.402 * 8192 = 11485.18, giving 11485. Rounding by +0.5 is correct here because
     * every coefficient passed in is positive.
     */
    private static int toFixed(double value){
        return (int)((value * (1L<<PRECISION_BITS)) + 0.5);
    }

    private static void initTables() {
        crToR = new int[256];
        cbToB = new int[256];
        crToG = new int[256];
        cbToG = new int[256];

        // Index i stands for chroma i - 128, so index 0 is -128 and index 255 is 127.
        for (int i = 0, x = -128; i <= 255; i++, x++) {
            crToR[i] = (toFixed(1.402) * x + ROUNDING) >> PRECISION_BITS;
            cbToB[i] = (toFixed(1.772) * x + ROUNDING) >> PRECISION_BITS;
            // The green terms stay unshifted at 13 fractional bits. Only cbToG carries the
            // rounding half, so their sum is rounded once when shifted.
            crToG[i] = -toFixed(0.71414) * x;
            cbToG[i] = (-toFixed(0.34414) * x) + ROUNDING;
        }
    }
}
