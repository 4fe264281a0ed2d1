/*
 * Expands 16-bit pixels with 5-bit red, green and blue fields into 3-byte blue-green-red pixels.
 */
package com.aspose.python.barcode.internal.colorconv;

import com.aspose.python.barcode.internal.util3.NumberUtil;

// Pixel converter: 16-bit RGB (Rgb555) kept as Bgr24bpp.
public class Rgb555ToBgrConverter extends ColorConverter {
    private static final int bytesPerPixel = 2;

    @Override
    protected void convertRows(byte[] src, int srcOffset, int srcPad,
                                int width, int height, byte[] dst, int dstOffset,
                                int dstStride) {
        for (int y = 0; y < height; y++) {

            int srcScanlineStart = srcOffset + (lineSize * y);
            int dstScanlineStart = (y * dstStride) + dstOffset;

            for (int x = 0; x < width; x++) {
                int srcPixel = x * bytesPerPixel;
                // The two bytes are joined little-endian. Red is bits 10–14, green 5–9 and blue
                // 0–4, and bit 15 is not read.
                int _sourceColor = (int) (src[srcScanlineStart + srcPixel]) & 0xFF
                        | (((int) (src[srcScanlineStart + srcPixel + 1]) & 0xFF) << 8);

                final double DoubleRGBMax = 255.0F;
                // 255/31 is about 8.226, so with 0.5 added a 5-bit 31 becomes 255.5 and 16 becomes
                // about 132.1 before NumberUtil.toByte.
                double DoubleRGBShiftMultiplicator = DoubleRGBMax / ((1 << 5) - 1);
                double dblR = DoubleRGBShiftMultiplicator * (((_sourceColor) & 0x7C00) >> 10) + .5;
                double dblG = DoubleRGBShiftMultiplicator * (((_sourceColor) & 0x03E0) >> 5) + .5;
                double dblB = DoubleRGBShiftMultiplicator * (_sourceColor & 0x001F) + .5;
                byte bR = NumberUtil.toByte(dblR, 14);
                byte bG = NumberUtil.toByte(dblG, 14);
                byte bB = NumberUtil.toByte(dblB, 14);

                dst[dstScanlineStart++] = bB;
                dst[dstScanlineStart++] = bG;
                dst[dstScanlineStart++] = bR;

            }
        }
    }
}
