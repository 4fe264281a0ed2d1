/*
 * Reads 3-byte pixels as luma, Cb and Cr and decodes them to red, green and blue through lookup
 * tables in 16.16 fixed point. It then packs each channel into 5 bits of a little-endian 16-bit
 * word. The constructor fills the table once from the luma weights, and convertRows only reads it.
 */
package com.aspose.python.barcode.internal.colorconv;

import com.aspose.python.barcode.internal.util3.NumberUtil;

public class Rgb24ToRgb555Converter extends YCbCrToRgbConverterBase {
    private static final int fiveBitMask = 31;
    private static final int bytesPerPixel = 3;
    public static final double lumaRed = 0.299d;
    public static final double lumaGreen = 0.587d;
    public static final double lumaBlue = 0.114d;
    /**
     * Instance field initialisers run before the constructor body, so initTables sees these
     * weights. Changing them after construction leaves the built table untouched.
     */
    protected double lumaRedWeight = lumaRed;
    protected double lumaGreenWeight = lumaGreen;
    protected double lumaBlueWeight = lumaBlue;
    private static final int channelBits = 8;
    private static final int levels = 256;
    private static final int tableSize = 1792;
    private static final int one = 65536;
    private static final int halfRange = 128;
    protected static final int zeroOffset = 0;
    protected static final int greenBaseOffset = 256;
    protected static final int blueBaseOffset = 512;
    protected static final int redCbOffset = 768;
    protected static final int greenCbOffset = 1024;
    protected static final int greenCrOffset = 1280;
    protected static final int blueCrOffset = 1536;
    protected static final int fixedPointBits2 = 16;
    /**
     * Holds seven sections of 256 ints, starting at the ...Offset constants. The first three are
     * luma ramps of i × 65536. The next four are the Cr term for red, the Cb and Cr terms for
     * green, and the last term for blue, each a factor × (i − 128).
     */
    protected int[] coefficientTable;

    public Rgb24ToRgb555Converter() {
        initTables();
    }

    private void initTables() {
        // With the default weights, d is 1.402, d2 about 0.344, d3 about 0.714 and d4 1.772. The
        // green factors are stored negated, so green subtracts both chroma terms.
        double d = 2.0d - (2.0d * this.lumaRedWeight);
        double d2 = this.lumaBlueWeight * (2.0d - (2.0d * this.lumaBlueWeight)) / this.lumaGreenWeight;
        double d3 = this.lumaRedWeight * (2.0d - (2.0d * this.lumaRedWeight)) / this.lumaGreenWeight;
        double d4 = 2.0d - (2.0d * this.lumaBlueWeight);
        this.coefficientTable = new int[tableSize];
        for (int i = 0; i < 256; i++) {
            this.coefficientTable[0 + i] = 65536 * i;
            this.coefficientTable[256 + i] = 65536 * i;
            this.coefficientTable[512 + i] = 65536 * i;
            this.coefficientTable[768 + i] = toFixed16(d) * (i - 128);
            this.coefficientTable[1024 + i] = (-toFixed16(d2)) * (i - 128);
            this.coefficientTable[1280 + i] = (-toFixed16(d3)) * (i - 128);
            this.coefficientTable[1536 + i] = toFixed16(d4) * (i - 128);
        }
    }

    /**
     * Scales by 65536 and adds 0.5 before NumberUtil.toInt32, so 1.402 becomes about 91881.
     */
    private static int toFixed16(double d) {
        return NumberUtil.toInt32((d * 65536.0d) + 0.5d, 14);
    }

    @Override
    protected void convertRows(byte[] src, int srcOffset, int srcBitOffset, int width, int height, byte[] dst, int dstOffset, int dstStride) {
        int count = 0;
        int maxValue = 255;
        for (int row = 0; row < height; row++) {
            int srcRow = srcOffset + (this.lineSize * row);
            int dstPos = dstOffset + (row * dstStride);
            for (int x = 0; x < width; x++) {
                int srcPos = (x * bytesPerPixel) + srcRow;
                byte luma = src[srcPos];
                srcPos++;
                byte cb = src[srcPos];
                srcPos++;
                byte cr = src[srcPos];
                // Addition binds tighter than the shift, so the summed fixed-point terms are
                // shifted right by 16 together. With luma, Cb and Cr all 128, every chroma term is
                // zero and each channel comes out as 128.
                int red = this.coefficientTable[zeroOffset + (luma & 255)] + this.coefficientTable[redCbOffset + (cr & 255)] >> fixedPointBits2;
                int green = ((this.coefficientTable[greenBaseOffset + (luma & 255)] + this.coefficientTable[greenCbOffset + (cb & 255)]) + this.coefficientTable[greenCrOffset + (cr & 255)]) >> fixedPointBits2;
                // This sum takes its second term from the section at blueCrOffset, indexed by the
                // cb byte.
                int blue = this.coefficientTable[blueBaseOffset + (luma & 255)] + this.coefficientTable[blueCrOffset + (cb & 255)] >> fixedPointBits2;
                int clampedRed = red < 0 ? 0 : red > 255 ? 255 : red;
                int clampedGreen = green < 0 ? 0 : green > 255 ? 255 : green;
                int clampedBlue = blue < 0 ? 0 : blue > 255 ? 255 : blue;
                // Dividing by 8.2258…, which is 255/31, maps 0 to 255 onto 0 to 31. A channel of
                // 128 gives 16.06, so mid gray packs as 16 | 16 << 5 | 16 << 10 = 0x4210.
                int blueBits = 31 & NumberUtil.toInt32(clampedBlue / 8.225806451612904d + 0.5d, 14);
                int blueGreenBits = blueBits | ((31 & NumberUtil.toInt32(clampedGreen / 8.225806451612904d + 0.5d, 14)) << 5);
                int packed = blueGreenBits | ((31 & NumberUtil.toInt32(clampedRed / 8.225806451612904d + 0.5d, 14)) << 10);
                // The low byte is written first and the high byte second, so 0x4210 is stored as
                // 0x10 then 0x42. Bit 15 stays 0.
                int nextPos = dstPos + 1;
                dst[dstPos] = (byte) (packed & 255);
                dstPos = nextPos + 1;
                dst[nextPos] = (byte) ((packed & 65280) >> 8);
            }
        }
    }
}
