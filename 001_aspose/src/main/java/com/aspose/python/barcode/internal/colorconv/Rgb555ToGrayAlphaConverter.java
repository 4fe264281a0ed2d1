/*
 * Expands 16-bit 5-5-5 pixels to 8-bit red, green and blue, then writes two bytes per pixel: the
 * luma-weighted gray value and an opaque alpha of 255.
 */
package com.aspose.python.barcode.internal.colorconv;

import com.aspose.python.barcode.internal.util3.NumberUtil;

// Pixel converter: 16-bit RGB (Rgb555) kept as gray image with opaque alpha.
public class Rgb555ToGrayAlphaConverter  extends ColorConverter {
    private static final int bytesPerPixel = 2;

    @Override
    protected void convertRows(byte[] src, int srcOffset, int srcPad,
                                int width, int height, byte[] dst, int dstOffset,
                                int dstStride) {
        for (int y = 0; y < height; y++) {

            int srcScanlineStart = srcOffset + (lineSize * y);
            int dstScanlineStart = (y * dstStride) + dstOffset;
            int srcPixel = 0;

            for (int x = 0; x < width; x++) {
                // The low byte comes first. Red is bits 10–14, green 5–9 and blue 0–4, and bit 15
                // is not read.
                int _sourceColor = (int) (src[srcScanlineStart + srcPixel]) & 0xFF
                        | (((int) (src[srcScanlineStart + srcPixel + 1]) & 0xFF) << 8);

                final double DoubleRGBMax = 255.0F;
                double DoubleRGBShiftMultiplicator = DoubleRGBMax / ((1 << 5) - 1);
                // Scaling by 255/31 with 0.5 added maps 5-bit 16 to about 132.1 and 31 to 255.5.
                double dblR = DoubleRGBShiftMultiplicator * (((_sourceColor) & 0x7C00) >> 10) + .5;
                double dblG = DoubleRGBShiftMultiplicator * (((_sourceColor) & 0x03E0) >> 5) + .5;
                double dblB = DoubleRGBShiftMultiplicator * (_sourceColor & 0x001F) + .5;
                byte bR = NumberUtil.toByte(dblR, 14);
                byte bG = NumberUtil.toByte(dblG, 14);
                byte bB = NumberUtil.toByte(dblB, 14);

                // Pure green 0x03E0 gives a gray of about 0.7152 × 255, roughly 182. The
                // destination then advances two bytes per pixel within its dstStride row.
                byte bGray = NumberUtil.toByte(0.2126 * (((int)bR)&0x000000FF) + 0.7152 * (((int)bG)&0x000000FF) + 0.0722 * (((int)bB)&0x000000FF), 14);

                dst[dstScanlineStart++] = bGray;
                dst[dstScanlineStart++] = (byte)(255);

                srcPixel += bytesPerPixel;
            }
        }
    }
}
