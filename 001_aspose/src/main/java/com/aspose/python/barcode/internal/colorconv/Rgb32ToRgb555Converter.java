/*
 * Converts a region of 4-byte pixels to two-byte 5-5-5 values, reading the first byte as red, the
 * second as green and the third as blue, and ignoring the fourth. Blue fills bits 0-4, green bits
 * 5-9 and red bits 10-14, and bit 15 stays zero.
 */
package com.aspose.python.barcode.internal.colorconv;

import com.aspose.python.barcode.internal.util3.NumberUtil;

public class Rgb32ToRgb555Converter extends ColorConverter {
    private static final int fiveBitMask = 31;
    private static final int bytesPerPixel = 4;

    @Override
    protected void convertRows(byte[] src, int srcOffset, int srcBitOffset, int width, int height, byte[] dst, int dstOffset, int dstStride) {
        int row = 0;
        while (row < height) {
            int srcRow = srcOffset + (this.lineSize * row);
            int dstPos = dstOffset + (row * dstStride);
            for (int x = 0; x < width; x++) {
                int srcPos = (x * bytesPerPixel) + srcRow;
                byte red = src[srcPos];
                srcPos++;
                byte green = src[srcPos];
                srcPos++;
                // 8.2258... = 255 / 31 scales an 8-bit channel down to 5 bits
                int blueBits = 31 & NumberUtil.toInt32((src[srcPos] & 255) / 8.225806451612904d + 0.5d, 14);
                int blueGreenBits = blueBits | ((31 & NumberUtil.toInt32((green & 255) / 8.225806451612904d + 0.5d, 14)) << 5);
                // Example: a red of 128 scales to 16 and contributes 16 << 10 = 0x4000 to the
                // packed value, which is then stored low byte first.
                int packed = blueGreenBits | ((31 & NumberUtil.toInt32((red & 255) / 8.225806451612904d + 0.5d, 14)) << 10);
                int nextPos = dstPos + 1;
                dst[dstPos] = (byte) (packed & 255);
                dstPos = nextPos + 1;
                dst[nextPos] = (byte) ((packed & 65280) >> 8);
            }
            row++;
        }
    }
}
