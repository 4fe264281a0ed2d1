/*
 * Expands 16-bit 5-5-5 pixels into 4-byte red-green-blue-alpha pixels, with alpha always 255.
 */
package com.aspose.python.barcode.internal.colorconv;

import com.aspose.python.barcode.internal.util3.NumberUtil;

// Pixel converter: 16-bit RGB kept as Rgba32bpp image.
public class Rgb555ToRgbaConverter extends ColorConverter {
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
                // The low byte comes first. Red is bits 10–14, green 5–9 and blue 0–4, and
                // srcPixel advances two bytes per pixel from the lineSize-based row start.
                int _sourceColor = (int) (src[srcScanlineStart + srcPixel]) & 0xFF
                        | (((int) (src[srcScanlineStart + srcPixel + 1]) & 0xFF) << 8);

                final double DoubleRGBMax = 255.0F;
                double DoubleRGBShiftMultiplicator = DoubleRGBMax / ((1 << 5) - 1);
                // Each field is multiplied by 255/31 and 0.5 is added. So 0x7FFF gives 255.5 for
                // all three before NumberUtil.toByte, and a zero field gives 0.5.
                double dblR = DoubleRGBShiftMultiplicator * (((_sourceColor) & 0x7C00) >> 10) + .5;
                double dblG = DoubleRGBShiftMultiplicator * (((_sourceColor) & 0x03E0) >> 5) + .5;
                double dblB = DoubleRGBShiftMultiplicator * (_sourceColor & 0x001F) + .5;
                byte bR = NumberUtil.toByte(dblR, 14);
                byte bG = NumberUtil.toByte(dblG, 14);
                byte bB = NumberUtil.toByte(dblB, 14);

                dst[dstScanlineStart++] = bR;
                dst[dstScanlineStart++] = bG;
                dst[dstScanlineStart++] = bB;
                dst[dstScanlineStart++] = (byte)(255);

                srcPixel += bytesPerPixel;
            }
        }
    }
}
