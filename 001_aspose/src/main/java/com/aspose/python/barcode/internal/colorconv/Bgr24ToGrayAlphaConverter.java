/*
 * Turns rows of 3-byte blue, green, red pixels into two bytes each: a luma-weighted gray value
 * followed by a fully opaque alpha of 255.
 */
package com.aspose.python.barcode.internal.colorconv;

import com.aspose.python.barcode.internal.util3.NumberUtil;

// Pixel converter: 24-bit BGR kept as gray image with opaque alpha.
public class Bgr24ToGrayAlphaConverter extends ColorConverter {
    @Override
    protected void convertRows(byte[] src, int srcOffset, int srcPad,
                                int width, int height, byte[] dst, int dstOffset,
                                int dstStride) {
        for (int y = 0; y < height; y++) {

            // Source rows are the inherited lineSize apart and destination rows dstStride apart.
            // Each pixel moves the source on by three bytes and the destination by two.
            int srcScanlineStart = srcOffset + (lineSize * y);
            int dstScanlineStart = (y * dstStride) + dstOffset;
            int srcPixel = srcScanlineStart;
            for (int x = 0; x < width; x++) {
                byte bB = src[srcPixel++];
                byte bG = src[srcPixel++];
                byte bR = src[srcPixel++];

                // For pure green (0, 255, 0) the gray is 0.7152 × 255, about 182.
                byte bGray = NumberUtil.toByte(0.2126 * (((int)bR)&0x000000FF) + 0.7152 * (((int)bG)&0x000000FF) + 0.0722 * (((int)bB)&0x000000FF), 14);

                dst[dstScanlineStart++] = bGray;
                dst[dstScanlineStart++] = (byte)(255);

            }
        }
    }
}
