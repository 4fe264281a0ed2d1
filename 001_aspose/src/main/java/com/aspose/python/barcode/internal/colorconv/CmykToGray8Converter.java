/*
 * Reduces 4-byte pixels to one gray byte. The four bytes are read as cyan, magenta, yellow and
 * black, turned into red, green and blue, then weighted 0.2126, 0.7152 and 0.0722.
 */
package com.aspose.python.barcode.internal.colorconv;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.util3.NumberUtil;

// Pixel converter: Cmyk32bpp stored as Gray8 image.
public class CmykToGray8Converter extends ColorConverter {

    @Override
    protected void convertRows(byte[] src, int srcOffset, int srcPad,
                                int width, int height, byte[] dst, int dstOffset,
                                int dstStride) {
        for (int y = 0; y < height; y++) {
            int srcScanlineStart = srcOffset + (lineSize * y);
            int dstScanlineStart = (y * dstStride) + dstOffset;
            int srcPixel = srcScanlineStart;

            for (int x = 0; x < width; x++) {
                // Each byte becomes 1 − byte/255, and the next lines take 1 minus that again. So
                // red reduces to cyan byte × black byte / 255: bytes (255, 255, 255, 255) give
                // gray 255, and a black byte of 0 gives 0.
                double d_Cyan = 1.0 - ((double) ((int) (src[srcPixel++]) & 0xFF) / 255.0);
                double d_Magenta = 1.0 - ((double) ((int) (src[srcPixel++]) & 0xFF) / 255.0);
                double d_Yellow = 1.0 - ((double) ((int) (src[srcPixel++]) & 0xFF) / 255.0);
                double d_Black = 1.0 - ((double) ((int) (src[srcPixel++]) & 0xFF) / 255.0);

                // Clamping keeps each channel within 0 to 255 before the gray weighting.
                double dR = MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * (1 - d_Cyan) * (1.0 - d_Black)));
                double dG = MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * (1 - d_Magenta) * (1.0 - d_Black)));
                double dB = MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * (1 - d_Yellow) * (1.0 - d_Black)));

                byte bGray = NumberUtil.toByte(0.2126 * dR + 0.7152 * dG + 0.0722 * dB, 14);
                dst[dstScanlineStart++] = bGray;
            }
        }
    }
}
