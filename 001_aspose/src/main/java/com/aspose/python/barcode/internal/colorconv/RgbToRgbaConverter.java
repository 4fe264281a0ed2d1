/*
 * Widens 3-byte red-green-blue pixels to four bytes by copying the channels in order and appending
 * an opaque alpha of 255.
 */
package com.aspose.python.barcode.internal.colorconv;

public class RgbToRgbaConverter extends ColorConverter {
    @Override
    protected void convertRows(byte[] src, int srcOffset, int srcPad,
                                int width, int height, byte[] dst, int dstOffset,
                                int dstStride) {
        for (int y = 0; y < height; y++) {

            // Source rows step by the inherited lineSize and destination rows by dstStride, both
            // independent of width.
            int srcScanlineStart = srcOffset + (lineSize * y);
            int dstScanlineStart = (y * dstStride) + dstOffset;
            int srcPixel = srcScanlineStart;
            for (int x = 0; x < width; x++) {

                byte r = src[srcPixel++];
                byte g = src[srcPixel++];
                byte B = src[srcPixel++];
                dst[dstScanlineStart++] = r;
                dst[dstScanlineStart++] = g;
                dst[dstScanlineStart++] = B;
                dst[dstScanlineStart++] = (byte)(255);

            }
        }
    }
}
