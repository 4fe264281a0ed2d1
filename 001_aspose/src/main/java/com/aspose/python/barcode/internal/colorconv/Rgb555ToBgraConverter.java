/*
 * Expands 16-bit pixels into 4-byte blue-green-red-alpha pixels with alpha 255, through two
 * ConditionalConverter entry points. convertPlain decodes 5-5-5 fields and convertAlternate
 * decodes 5-6-5 fields. Both read pixel x at 2 × x bytes from the lineSize-based row start, join
 * the pair little-endian and scale each field up to 0–255.
 */
package com.aspose.python.barcode.internal.colorconv;

import com.aspose.python.barcode.internal.util3.NumberUtil;

public class Rgb555ToBgraConverter  extends ConditionalConverter {

    // Source pixels in Rgb555 layout.
    @Override
    protected void convertPlain(byte[] src, int srcOffset, int srcPad,
                                 int width, int height, byte[] dst, int dstOffset,
                                 int dstStride) {
        for (int y = 0; y < height; y++) {

            int srcScanlineStart = srcOffset + (lineSize * y);
            int dstScanlineStart = (y * dstStride) + dstOffset;

            for (int x = 0; x < width; x++) {
                int srcPixel = x * 2;
                // The first byte is the low half. Red sits in bits 10–14, green in 5–9 and blue in
                // 0–4, and the top bit is not read.
                int _sourceColor = (int) (src[srcScanlineStart + srcPixel]) & 0xFF
                        | (((int) (src[srcScanlineStart + srcPixel + 1]) & 0xFF) << 8);

                final double DoubleRGBMax = 255.0F;
                double DoubleRGBShiftMultiplicator = DoubleRGBMax / ((1 << 5) - 1);
                // Each field is multiplied by 255/31 and 0.5 is added. So 0x7C00 gives red 255.5
                // and green and blue 0.5 before NumberUtil.toByte.
                double dblR = DoubleRGBShiftMultiplicator * (((_sourceColor) & 0x7C00) >> 10) + .5;
                double dblG = DoubleRGBShiftMultiplicator * (((_sourceColor) & 0x03E0) >> 5) + .5;
                double dblB = DoubleRGBShiftMultiplicator * (_sourceColor & 0x001F) + .5;
                byte bR = NumberUtil.toByte(dblR, 14);
                byte bG = NumberUtil.toByte(dblG, 14);
                byte bB = NumberUtil.toByte(dblB, 14);

                dst[dstScanlineStart++] = bB;
                dst[dstScanlineStart++] = bG;
                dst[dstScanlineStart++] = bR;
                dst[dstScanlineStart++] = (byte)(255);

            }
        }
    }

    // Source pixels in Rgb565 layout.
    @Override
    protected void convertAlternate(byte[] src, int srcOffset, int srcPad,
                                     int width, int height, byte[] dst, int dstOffset,
                                     int dstStride) {
        for (int y = 0; y < height; y++) {

            int srcScanlineStart = srcOffset + (lineSize * y);
            int dstScanlineStart = (y * dstStride) + dstOffset;

            for (int x = 0; x < width; x++) {
                int srcPixel = x * 2;
                int _sourceColor = (int) (src[srcScanlineStart + srcPixel]) & 0xFF
                        | (((int) (src[srcScanlineStart + srcPixel + 1]) & 0xFF) << 8);

                final double DoubleRGBMax = 255.0F;
                double DoubleRGBShiftMultiplicator = DoubleRGBMax / ((1 << 5) - 1);
                // Here red takes the top five bits 11–15, and green takes six bits 5–10 scaled by
                // 255/63, about 4.048. So 0x07E0 yields green 63 × 4.048 + 0.5 = 255.5, and red
                // and blue 0.5.
                double dblR1 = DoubleRGBShiftMultiplicator * (((_sourceColor) & 0xF800) >> 11) + .5;
                double dblG1 = DoubleRGBMax / ((1 << 6) - 1) * (((_sourceColor) & 0x07E0) >> 5) + .5;
                double dblB1 = DoubleRGBShiftMultiplicator * (_sourceColor & 0x001F) + .5;
                byte bR = NumberUtil.toByte(dblR1, 14);
                byte bG = NumberUtil.toByte(dblG1, 14);
                byte bB = NumberUtil.toByte(dblB1, 14);

                // Output order is blue, green, red, then alpha: four bytes per pixel from the
                // dstStride-based row start.
                dst[dstScanlineStart++] = bB;
                dst[dstScanlineStart++] = bG;
                dst[dstScanlineStart++] = bR;
                dst[dstScanlineStart++] = (byte)(255);

            }
        }
    }
}
