/*
 * Builds the table that the RGB-to-YCbCr subclass reads: eight 256-entry sections of 16.16
 * fixed-point products, one section per colour weight. A conversion then needs only table reads,
 * additions and one shift by fixedPointBits.
 */
package com.aspose.python.barcode.internal.colorconv;

import com.aspose.python.barcode.internal.util3.NumberUtil;

public abstract class YCbCrConverterBase extends ColorConverter {
    protected static final int fixedPointBits = 16;
    private static final int lookupSize = 2048;
    protected static final int zeroOffset = 0;
    protected static final int redOffset = 256;
    protected static final int greenOffset = 768;
    protected static final int blueOffset = 512;
    protected static final int crOffset = 1280;
    protected static final int cbGreenOffset = 1024;
    protected static final int crGreenOffset = 1536;
    protected static final int crRedOffset = 1280;
    protected static final int cbBlueOffset = 1792;
    protected static final int chromaBias = 8388608;
    protected static final int rangeLimit = 32768;
    protected int[] lookupTable;

    @Override
    protected void setup() {
        this.lookupTable = new int[lookupSize];
        for (int i = 0; i <= 255; i++) {
            // Each of the eight sections is filled exactly once. The 32768 (one half) added in the
            // blueOffset section is what rounds Y.
            this.lookupTable[zeroOffset + i] = toFixed16(0.299d) * i;
            this.lookupTable[redOffset + i] = toFixed16(0.587d) * i;
            this.lookupTable[blueOffset + i] = (toFixed16(0.114d) * i) + 32768;
            this.lookupTable[greenOffset + i] = (-toFixed16(0.16874d)) * i;
            this.lookupTable[cbGreenOffset + i] = (-toFixed16(0.33126d)) * i;
            // 8388608 is 128 × 65536, which centres Cb and Cr on 128, and 32768 − 1 is just under
            // one half, added for rounding.
            this.lookupTable[crOffset + i] = (toFixed16(0.5d) * i) + 8388608 + 32768 - 1;
            this.lookupTable[crGreenOffset + i] = (-toFixed16(0.41869d)) * i;
            this.lookupTable[cbBlueOffset + i] = (-toFixed16(0.08131d)) * i;
        }
    }

    private static int toFixed16(double d) {
        // Example: 0.5 gives 32768.5 before the conversion to int.
        return NumberUtil.toInt32((d * 65536.0d) + 0.5d, 14);
    }
}
