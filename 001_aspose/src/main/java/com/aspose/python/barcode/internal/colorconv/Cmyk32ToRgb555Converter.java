/*
 * Converts a region of 4-byte CMYK pixels to two-byte 5-5-5 pixels. Blue fills bits 0-4, green
 * bits 5-9 and red bits 10-14, and bit 15 stays zero. A channel byte of 255 gives an ink amount of
 * 0.
 */
package com.aspose.python.barcode.internal.colorconv;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class Cmyk32ToRgb555Converter extends ColorConverter {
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
                // Each ink is 1 minus its byte over 255, so red below works out to byte0 × byte3 /
                // 255; for example, bytes 128 and 255 give a red of 128.
                double cyan = 1.0d - ((src[srcPos] & 255) / 255.0d);
                int magentaPos = srcPos + 1;
                double magenta = 1.0d - ((src[magentaPos] & 255) / 255.0d);
                int yellowPos = magentaPos + 1;
                double yellow = 1.0d - ((src[yellowPos] & 255) / 255.0d);
                double black = 1.0d - ((src[yellowPos + 1] & 255) / 255.0d);
                byte red = NumberUtil.toByte(Double.valueOf(MathHelper.max(0.0d, MathHelper.min(255.0d, 255.0d * (1.0d - cyan) * (1.0d - black)))), 14);
                byte green = NumberUtil.toByte(Double.valueOf(MathHelper.max(0.0d, MathHelper.min(255.0d, 255.0d * (1.0d - magenta) * (1.0d - black)))), 14);
                // Each 8-bit channel is divided by 255/31 and rounded to 5 bits; a value of 128
                // gives 16.06, which becomes 16.
                int blueBits = 31 & NumberUtil.toInt32((NumberUtil.toByte(Double.valueOf(MathHelper.max(0.0d, MathHelper.min(255.0d, 255.0d * (1.0d - yellow) * (1.0d - black)))), 14) & 255) / 8.225806451612904d + 0.5d, 14);
                int blueGreenBits = blueBits | ((31 & NumberUtil.toInt32((green & 255) / 8.225806451612904d + 0.5d, 14)) << 5);
                int packed = blueGreenBits | ((31 & NumberUtil.toInt32((red & 255) / 8.225806451612904d + 0.5d, 14)) << 10);
                int nextPos = dstPos + 1;
                // Low byte first: a red of 128 contributes 16 << 10 = 0x4000, whose bytes are 0x00
                // then 0x40.
                dst[dstPos] = (byte) (packed & 255);
                dstPos = nextPos + 1;
                dst[nextPos] = (byte) ((packed & 65280) >> 8);
            }
            row++;
        }
    }
}
