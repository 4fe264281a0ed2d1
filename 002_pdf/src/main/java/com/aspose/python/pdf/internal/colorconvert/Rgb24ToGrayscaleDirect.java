/*
 * Produces one luma byte per 3-byte source pixel, row by row. It covers y rows, with a source row
 * step of srcLineSize and a destination row step of dstStride.
 */
package com.aspose.python.pdf.internal.colorconvert;

import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public class Rgb24ToGrayscaleDirect extends PixelConverter {
    private static final int FIVE_BIT_MASK = 31;
    private static final int BYTES_PER_PIXEL = 3;

    public Rgb24ToGrayscaleDirect(int sourceLineSize, int sourceHeight, int bitsPerPixel, PixelFormat sourcePalette, Rectangle2 rect, PixelFormat destinationPalette, int y) {
        super(sourceLineSize, sourceHeight, bitsPerPixel, sourcePalette, rect.copy(), destinationPalette, y);
    }

    @Override
    protected void convertLine(byte[] src, int srcOff, int srcStride, int width, int y, byte[] dst, int dstOff, int dstStride) {
        for (int lineIndex = 0; lineIndex < y; lineIndex++) {
            int sourceIndex = this.srcLineSize * lineIndex + srcOff;
            int dstIndex = (dstStride * lineIndex) + dstOff;
            int srcPos = sourceIndex;
            for (int xCount = 0; xCount < width; xCount++) {
                // The first byte gets the blue weight 0.0722 and the third byte the red weight
                // 0.2126. The three weights sum to 1, so the result stays within 0..255 before the
                // cast.
                byte b = src[srcPos++];
                byte g = src[srcPos++];
                byte r = src[srcPos++];
                // The sum is truncated, not rounded: a middle byte of 255 with the others 0 gives
                // 182.376, which becomes 182.
                dst[dstIndex] = (byte) (int) ((0.2126d * (r & 255)) + (0.7152d * (g & 255)) + (0.0722d * (b & 255)));
                dstIndex++;
            }
        }
    }
}
