/*
 * Swaps the first and third byte of each 3-byte pixel, turning blue-green-red into red-green-blue.
 * The input is either one interleaved buffer or three separate planes, where plane 2 supplies the
 * first output byte.
 */
package com.aspose.python.barcode.internal.colorconv;

import com.aspose.python.barcode.internal.graphics.IntRect;

public class BgrToRgbConverter extends ColorConverter {
    @Override
    protected void convertRows(byte[] src, int srcOffset, int srcPad,
                                int width, int height, byte[] dst, int dstOffset,
                                int dstStride) {
        int lineSize = this.lineSize;
        for (int y = 0; y < height; y++) {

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
            }
        }
    }
    @Override
    protected void convertPlanarRows(IntRect srcRect, byte[][] src, int srcXOffset, int srcXPad, int srcYPad, int height,
                                    byte[] dst, int dstOffset, int dstStride, int srcStride)
    {
        // All three planes are indexed the same way. A row starts at srcXOffset plus a multiple of
        // srcStride, and x is the absolute column taken from srcRect. So with srcXOffset 0,
        // srcStride 100 and row 2, column 5 reads index 205 in each plane.
        int srcYOffset = srcXOffset;
        int dstLineStart = dstOffset;
        for (int y = 0; y < height; y++)
        {
            int dstPixel = dstLineStart;
            // The right edge of srcRect is exclusive. Each output row therefore holds three bytes
            // per column of the rectangle, packed from its dstStride-based start.
            for (int x = srcRect.getLeft(); x < srcRect.getRight(); x++)
            {
                int idx = srcYOffset + x;
                dst[dstPixel++] = src[2][idx];
                dst[dstPixel++] = src[1][idx];
                dst[dstPixel++] = src[0][idx];
            }
            srcYOffset += srcStride;
            dstLineStart += dstStride;
        }
    }
}
