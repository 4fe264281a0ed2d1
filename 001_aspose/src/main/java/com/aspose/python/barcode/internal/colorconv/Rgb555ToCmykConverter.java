/*
 * Expands 16-bit 5-5-5 pixels to 8-bit red, green and blue, then writes four bytes per pixel
 * through a black-extraction formula. All-black and all-white pixels are handled as fixed cases.
 * Each source row starts at lineSize times the row index, and srcPixel walks it two bytes at a
 * time.
 */
package com.aspose.python.barcode.internal.colorconv;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.util3.NumberUtil;

// Pixel converter: 16-bit RGB kept as Cmyk32bpp image.
public class Rgb555ToCmykConverter extends ColorConverter {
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
                // Bytes are joined little-endian. Red is bits 10–14, green 5–9 and blue 0–4, each
                // scaled by 255/31 with 0.5 added before NumberUtil.toByte.
                int _sourceColor = (int) (src[srcScanlineStart + srcPixel]) & 0xFF
                        | (((int) (src[srcScanlineStart + srcPixel + 1]) & 0xFF) << 8);

                final double DoubleRGBMax = 255.0F;
                double DoubleRGBShiftMultiplicator = DoubleRGBMax / ((1 << 5) - 1);
                double dblR = DoubleRGBShiftMultiplicator * (((_sourceColor) & 0x7C00) >> 10) + .5;
                double dblG = DoubleRGBShiftMultiplicator * (((_sourceColor) & 0x03E0) >> 5) + .5;
                double dblB = DoubleRGBShiftMultiplicator * (_sourceColor & 0x001F) + .5;
                byte bR = NumberUtil.toByte(dblR, 14);
                byte bG = NumberUtil.toByte(dblG, 14);
                byte bB = NumberUtil.toByte(dblB, 14);

                // All-zero channels would make black 1 below and divide by 1 − 1 = 0. This case
                // writes four zero bytes instead.
                if (bB == 0 && bG == 0 && bR == 0) {
                    dst[dstScanlineStart++] = 0;
                    dst[dstScanlineStart++] = 0;
                    dst[dstScanlineStart++] = 0;
                    dst[dstScanlineStart++] = 0;
                } else if ((bB & 0xFF) == 255 && (bG & 0xFF) == 255 && (bR & 0xFF) == 255) {
                    dst[dstScanlineStart++] = (byte) 255;
                    dst[dstScanlineStart++] = (byte) 255;
                    dst[dstScanlineStart++] = (byte) 255;
                    dst[dstScanlineStart++] = (byte) 255;
                } else {
                    double d_Red = 1.0 - (((int) (bR)) & 0xFF) / 255.0;
                    double d_Green = 1.0 - (((int) (bG)) & 0xFF) / 255.0;
                    double d_Blue = 1.0 - (((int) (bB)) & 0xFF) / 255.0;
                    double d_Black = 1.0;
                    // Black ends up as 1 − max(r, g, b)/255, so it reaches 1 only in the all-zero
                    // case already handled.
                    d_Black = MathHelper.min(d_Black, d_Red);
                    d_Black = MathHelper.min(d_Black, d_Green);
                    d_Black = MathHelper.min(d_Black, d_Blue);
                    double d_Cyan = (d_Red - d_Black) / (1 - d_Black);
                    double d_Magenta = (d_Green - d_Black) / (1 - d_Black);
                    double d_Yellow = (d_Blue - d_Black) / (1 - d_Black);
                    // (1 − d_Cyan)(1 − d_Black) equals 1 − d_Red, so the first three bytes come
                    // out as red, green and blue and the fourth as max(r, g, b). For example, red
                    // 132 with green and blue 0 gives 132, 0, 0, 132.
                    byte cyan = NumberUtil.toByte(MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * (1 - d_Cyan) * (1.0 - d_Black))), 14);
                    byte magenta = NumberUtil.toByte(MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * (1 - d_Magenta) * (1.0 - d_Black))), 14);
                    byte yellow = NumberUtil.toByte(MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * (1 - d_Yellow) * (1.0 - d_Black))), 14);
                    byte black = NumberUtil.toByte(MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * (1 - d_Black))), 14);
                    dst[dstScanlineStart++] = cyan;
                    dst[dstScanlineStart++] = magenta;
                    dst[dstScanlineStart++] = yellow;
                    dst[dstScanlineStart++] = black;
                }
                srcPixel += bytesPerPixel;
            }
        }
    }
}
