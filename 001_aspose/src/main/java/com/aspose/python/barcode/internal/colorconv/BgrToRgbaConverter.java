/*
 * Expands 3-byte blue-green-red pixels to 4-byte red-green-blue-alpha by swapping the first and
 * third byte and appending an alpha of 255.
 */
package com.aspose.python.barcode.internal.colorconv;

public class BgrToRgbaConverter extends ColorConverter {
    @Override
    protected void convertRows(byte[] src, int srcOffset, int srcPad,
                                int width, int height, byte[] dst, int dstOffset,
                                int dstStride) {
        for (int y = 0; y < height; y++) {

            // Source rows step by the inherited lineSize and destination rows by dstStride,
            // independently of width.
            int srcScanlineStart = srcOffset + (lineSize * y);
            int dstScanlineStart = (y * dstStride) + dstOffset;
            int srcPixel = srcScanlineStart;
            for (int x = 0; x < width; x++) {

                byte B = src[srcPixel++];
                byte g = src[srcPixel++];
                byte r = src[srcPixel++];
                dst[dstScanlineStart++] = r;
                dst[dstScanlineStart++] = g;
                dst[dstScanlineStart++] = B;
                dst[dstScanlineStart++] = (byte)(255);

            }
        }
    }
}
