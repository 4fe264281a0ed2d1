/*
 * Converts rows of three-byte luma-chroma pixels to three-byte RGB using 16.16 fixed-point lookup
 * tables. The constructor builds the tables once from the weight fields. convertRows sums one luma
 * entry with one or two chroma entries per channel, shifts the sum right by 16 and clamps it to
 * 0..255.
 */
package com.aspose.python.barcode.internal.colorconv;

import com.aspose.python.barcode.internal.util3.NumberUtil;

public class YCbCrToRgb extends YCbCrToRgbConverterBase {
    public static final double LUMA_RED = 0.299d;
    public static final double LUMA_GREEN = 0.587d;
    public static final double LUMA_BLUE = 0.114d;
    protected static final int SHIFT = 16;
    protected static final int OFFSET_R = 0;
    private static final int HALF_SHIFT = 8;
    private static final int TABLE_SIZE = 256;
    protected static final int OFFSET_G = TABLE_SIZE;
    protected static final int OFFSET_B = 512;
    protected static final int OFFSET_CB = 768;
    protected static final int OFFSET_CR = 1024;
    protected static final int OFFSET_CR_G = 1280;
    protected static final int OFFSET_CB_B = 1536;
    private static final int TABLE_LENGTH = 7 * TABLE_SIZE;
    private static final int CENTER = 128;
    /**
     * 1 << 16 = 65536, the fixed-point value of 1.0.
     */
    private static final int ONE = (1 << SHIFT);
    /**
     * Field initializers run before the constructor body, so initTables sees these values;
     * changing them later does not rebuild lookup.
     */
    protected double redWeight = 0.299d;
    protected double greenWeight = 0.587d;
    protected double blueWeight = 0.114d;
    protected int[] lookup;

    public YCbCrToRgb() {
        initTables();
    }

    // Fills seven 256-entry fixed-point (16.16) tables: three luma tables and four chroma contributions.
    private void initTables() {
        // With the default weights these give 1.402, 1.772, 0.114 × 1.772 / 0.587 ≈ 0.34414 and
        // 0.299 × 1.402 / 0.587 ≈ 0.71414.
        final double crToRed = 2d - (2d * redWeight);
        final double cbToBlue = 2d - (2d * blueWeight);
        final double cbToGreen = blueWeight * (2d - (2 * blueWeight)) / greenWeight;
        final double crToGreen = redWeight * (2d - (2 * redWeight)) / greenWeight;

        lookup = new int[TABLE_LENGTH];

        for (int i = 0; i < TABLE_SIZE; i++) {
            lookup[i + OFFSET_R] = i * ONE;
            lookup[i + OFFSET_G] = i * ONE;
            lookup[i + OFFSET_B] = i * ONE;

            // Chroma entries are centred on 128, so byte 128 contributes 0. The largest magnitude
            // is about 1.772 × 65536 × 128 ≈ 14.9 million, well inside int range even when added
            // to a luma entry of at most 16.7 million.
            lookup[i + OFFSET_CB] = toFixed16(crToRed) * (i - CENTER);
            lookup[i + OFFSET_CR] = -toFixed16(cbToGreen) * (i - CENTER);
            lookup[i + OFFSET_CR_G] = -toFixed16(crToGreen) * (i - CENTER);
            lookup[i + OFFSET_CB_B] = toFixed16(cbToBlue) * (i - CENTER);
        }
    }

    private static int toFixed16(double x) {
        // Scales by 2^16 and adds 0.5 before NumberUtil.roundShift turns the value into an int;
        // 1.402 goes in as about 91882.
        return NumberUtil.roundShift(x * (1 << SHIFT) + 0.5d, 14);
    }

    @Override
    protected void convertRows(byte[] source, int sourceOffset, int sourceSkip, int sourceStride, int numRows, byte[] target, int targetOffset, int targetSkip) {
        int k = 0;
        int max = 255;
        for (int y = 0; y < numRows; y++) {
            int srcOff = sourceOffset + lineSize * y;
            int dstOff = targetOffset + targetSkip * y;
            for (int x = 0; x < sourceStride; x++) {
                byte y1 = source[srcOff++];
                byte cr = source[srcOff++];
                byte cb = source[srcOff++];

                // + binds tighter than >>, so the entries are summed before the arithmetic shift,
                // which rounds toward negative infinity; luma 100 with a third byte of 128 gives
                // rf = 100.
                int rf = lookup[(y1 & 0xFF) + OFFSET_R] + lookup[(cb & 0xFF) + OFFSET_CB] >> SHIFT;
                int gf = lookup[(y1 & 0xFF) + OFFSET_G] + lookup[(cr & 0xFF) + OFFSET_CR] + lookup[(cb & 0xFF) + OFFSET_CR_G] >> SHIFT;
                int bf = lookup[(y1 & 0xFF) + OFFSET_B] + lookup[(cr & 0xFF) + OFFSET_CB_B] >> SHIFT;

                if (rf < 0) {
                    rf = 0;
                } else {
                    if (rf > max) {
                        rf = max;
                    }
                }
                if (gf < 0) {
                    gf = 0;
                } else {
                    if (gf > max) {
                        gf = max;
                    }
                }
                if (bf < 0) {
                    bf = 0;
                } else {
                    if (bf > max) {
                        bf = max;
                    }
                }
                target[dstOff++] = (byte) rf;
                target[dstOff++] = (byte) gf;
                target[dstOff++] = (byte) bf;
            }
        }
    }
}
