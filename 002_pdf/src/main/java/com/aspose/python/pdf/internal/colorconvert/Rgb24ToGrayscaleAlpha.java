/*
 * Turns each 3-byte pixel into a 2-byte pair of gray plus a fixed alpha. It covers y rows,
 * stepping the source by srcLineSize and the destination by dstStride.
 */
package com.aspose.python.pdf.internal.colorconvert;

import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public class Rgb24ToGrayscaleAlpha extends PixelConverter {
    public Rgb24ToGrayscaleAlpha(int sourceLineSize, int sourceHeight, int bitsPerPixel, PixelFormat sourcePalette, Rectangle2 rect, PixelFormat destinationPalette, int y) {
        super(sourceLineSize, sourceHeight, bitsPerPixel, sourcePalette, rect.copy(), destinationPalette, y);
    }

    @Override
    protected void convertLine(byte[] src, int srcOff, int srcStride, int width, int y, byte[] dst, int dstOff, int dstStride) {
        for (int lineIndex = 0; lineIndex < y; lineIndex++) {
            int sourceIndex = this.srcLineSize * lineIndex + srcOff;
            int dstIndex = (dstStride * lineIndex) + dstOff;
            int srcPos = sourceIndex;
            for (int xCount = 0; xCount < width; xCount++) {
                // Bytes are read as blue, green, red in that order, so the third byte carries the
                // 0.2126 weight.
                byte b = src[srcPos++];
                byte g = src[srcPos++];
                byte r = src[srcPos++];
                // The luma is truncated toward zero: a pixel whose middle byte alone is 255 yields
                // 182.
                dst[dstIndex] = (byte) (int) ((0.2126d * (r & 255)) + (0.7152d * (g & 255)) + (0.0722d * (b & 255)));
                // Each output pixel takes two bytes. The second byte, reached through dstIndex - 1
                // after the advance, is set to 0xFF.
                dstIndex += 2;
                dst[dstIndex - 1] = (byte) -1;
            }
        }
    }
}
