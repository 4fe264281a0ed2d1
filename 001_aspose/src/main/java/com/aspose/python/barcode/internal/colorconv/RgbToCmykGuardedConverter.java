/*
 * Converts 3-byte red-green-blue pixels into 4-byte cyan-magenta-yellow-black pixels, calling
 * ColorMode.prepare once before the rows are walked. Black is the smallest inverted channel. The
 * other three are each inverted channel minus black, divided by 1 − black.
 */
package com.aspose.python.barcode.internal.colorconv;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.util3.NumberUtil;
import com.aspose.python.barcode.internal.xmpgraphics.ColorMode;

// Pixel converter: 24-bit RGB kept as Cmyk32bpp image.
public class RgbToCmykGuardedConverter extends ColorConverter {
    @Override
    protected void convertRows(byte[] src, int srcOffset, int srcPad,
                                int width, int height, byte[] dst, int dstOffset,
                                int dstStride) {
        ColorMode.prepare();
        for (int y = 0; y < height; y++) {
            int srcScanlineStart = srcOffset + (lineSize * y);
            int dstScanlineStart = (y * dstStride) + dstOffset;
            int srcPixel = srcScanlineStart;
            for (int x = 0; x < width; x++) {
                // Each channel is inverted to 1 − byte/255, so a byte of 255 becomes 0 and a byte
                // of 0 becomes 1.
                double d_Red = 1.0 - ((double) ((int) (src[srcPixel++]) & 0xFF) / 255.0);
                double d_Green = 1.0 - ((double) ((int) (src[srcPixel++]) & 0xFF) / 255.0);
                double d_Blue = 1.0 - ((double) ((int) (src[srcPixel++]) & 0xFF) / 255.0);
                double d_Black = 1.0;
                d_Black = MathHelper.min(d_Black, d_Red);
                d_Black = MathHelper.min(d_Black, d_Green);
                d_Black = MathHelper.min(d_Black, d_Blue);
                double d_Cyan, d_Magenta, d_Yellow;
                // Black equals 1 − max(r, g, b)/255, so it comes near 1 only for all-zero input;
                // the next possible value is 1 − 1/255, about 0.996. This test therefore catches
                // only pure black, which skips the division by 1 − black and writes 0, 0, 0, 255.
                if (MathHelper.abs(d_Black - 1.0) >= 0.001) {
                    d_Cyan = (d_Red - d_Black) / (1 - d_Black);
                    d_Magenta = (d_Green - d_Black) / (1 - d_Black);
                    d_Yellow = (d_Blue - d_Black) / (1 - d_Black);
                } else {
                    d_Cyan = 0.0;
                    d_Magenta = 0.0;
                    d_Yellow = 0.0;
                }
                // Red (255, 0, 0) gives black 0, cyan 0, and magenta and yellow 1, so the bytes
                // are 0, 255, 255, 0. Mid gray 128 gives 0, 0, 0 and a black of about 127.
                byte cyan = NumberUtil.toByte(MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * d_Cyan)), 14);
                byte magenta = NumberUtil.toByte(MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * d_Magenta)), 14);
                byte yellow = NumberUtil.toByte(MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * d_Yellow)), 14);
                byte black = NumberUtil.toByte(MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * d_Black)), 14);
                dst[dstScanlineStart++] = cyan;
                dst[dstScanlineStart++] = magenta;
                dst[dstScanlineStart++] = yellow;
                dst[dstScanlineStart++] = black;
            }
        }
    }
}
