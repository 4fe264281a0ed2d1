/*
 * Expands 16-bit pixels into 3-byte red-green-blue pixels through two ConditionalConverter entry
 * points: convertPlain for 5-5-5 fields and convertAlternate for 5-6-5 fields. Both walk each row
 * with srcPixel from 0 in steps of two bytes. Source rows start at lineSize times the row index
 * and destination rows at dstStride times it.
 */
package com.aspose.python.barcode.internal.colorconv;

import com.aspose.python.barcode.internal.util3.NumberUtil;

public class Rgb555ToRgbConverter extends ConditionalConverter {

    // Source pixels in Rgb555 layout.
    @Override
    protected void convertPlain(byte[] src, int srcOffset, int srcPad,
                                 int width, int height, byte[] dst, int dstOffset,
                                 int dstStride) {
        for (int y = 0; y < height; y++) {

            int srcScanlineStart = srcOffset + (lineSize * y);
            int dstScanlineStart = (y * dstStride) + dstOffset;
            int srcPixel = 0;
            for (int x = 0; x < width; x++) {

                // Bytes are joined little-endian. Red is bits 10–14, green 5–9 and blue 0–4, and
                // bit 15 is ignored.
                int _sourceColor = (int) (src[srcScanlineStart + srcPixel]) & 0xFF
                        | (((int) (src[srcScanlineStart + srcPixel + 1]) & 0xFF) << 8);

                final double DoubleRGBMax = 255.0F;
                double DoubleRGBShiftMultiplicator = DoubleRGBMax / ((1 << 5) - 1);
                // 255/31 is about 8.226, so 5-bit 16 becomes about 132.1 and 31 becomes 255.5
                // before NumberUtil.toByte.
                double dblR = DoubleRGBShiftMultiplicator * (((_sourceColor) & 0x7C00) >> 10) + .5;
                double dblG = DoubleRGBShiftMultiplicator * (((_sourceColor) & 0x03E0) >> 5) + .5;
                double dblB = DoubleRGBShiftMultiplicator * (_sourceColor & 0x001F) + .5;
                byte bR = NumberUtil.toByte(dblR, 14);
                byte bG = NumberUtil.toByte(dblG, 14);
                byte bB = NumberUtil.toByte(dblB, 14);

                dst[dstScanlineStart++] = bR;
                dst[dstScanlineStart++] = bG;
                dst[dstScanlineStart++] = bB;
                srcPixel += 2;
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
            int srcPixel = 0;
            for (int x = 0; x < width; x++) {

                int _sourceColor = (int) (src[srcScanlineStart + srcPixel]) & 0xFF
                        | (((int) (src[srcScanlineStart + srcPixel + 1]) & 0xFF) << 8);

                final double DoubleRGBMax = 255.0F;
                double DoubleRGBShiftMultiplicator = DoubleRGBMax / ((1 << 5) - 1);
                // Red takes bits 11–15 on the 5-bit scale, while green has six bits 5–10 scaled by
                // 255/63, about 4.048. So 0xF800 yields red 255.5 and green and blue 0.5.
                double dblR1 = DoubleRGBShiftMultiplicator * (((_sourceColor) & 0xF800) >> 11) + .5;
                double dblG1 = DoubleRGBMax / ((1 << 6) - 1) * (((_sourceColor) & 0x07E0) >> 5) + .5;
                double dblB1 = DoubleRGBShiftMultiplicator * (_sourceColor & 0x001F) + .5;
                byte bR = NumberUtil.toByte(dblR1, 14);
                byte bG = NumberUtil.toByte(dblG1, 14);
                byte bB = NumberUtil.toByte(dblB1, 14);

                // Red is written first here, three bytes per pixel with no alpha.
                dst[dstScanlineStart++] = bR;
                dst[dstScanlineStart++] = bG;
                dst[dstScanlineStart++] = bB;
                srcPixel += 2;
            }
        }
    }
}
