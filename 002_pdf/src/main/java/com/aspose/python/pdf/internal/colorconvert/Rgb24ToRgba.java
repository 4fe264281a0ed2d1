/*
 * Widens 3-byte pixels to 4 bytes by copying the three channels in source order and appending
 * 0xFF. It covers y rows, spaced srcLineSize apart in the source and dstStride apart in the
 * destination.
 */
package com.aspose.python.pdf.internal.colorconvert;

import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public class Rgb24ToRgba extends PixelConverter {
    private static final int BYTES_PER_PIXEL = 3;

    public Rgb24ToRgba(int sourceLineSize, int sourceHeight, int bitsPerPixel, PixelFormat sourcePalette, Rectangle2 rect, PixelFormat destinationPalette, int y) {
        super(sourceLineSize, sourceHeight, bitsPerPixel, sourcePalette, rect.copy(), destinationPalette, y);
    }

    @Override
    protected void convertLine(byte[] src, int srcOff, int srcStride, int width, int y, byte[] dst, int dstOff, int dstStride) {
        for (int lineIndex = 0; lineIndex < y; lineIndex++) {
            int sourceIndex = (this.srcLineSize * lineIndex) + srcOff;
            int dstIndex = (dstStride * lineIndex) + dstOff;
            for (int x = 0; x < width; x++) {
                // The source offset is recomputed from x at three bytes per pixel, while the
                // destination index advances in place by four.
                int pixelIndex = sourceIndex + (x * 3);
                byte r = src[pixelIndex];
                byte g = src[pixelIndex + 1];
                byte b = src[pixelIndex + 2];
                int next = dstIndex + 1;
                dst[dstIndex] = r;
                dstIndex = next + 1;
                dst[next] = g;
                next = dstIndex + 1;
                dst[dstIndex] = b;
                dstIndex = next + 1;
                // (byte) -1 is the bit pattern 0xFF, so the fourth byte has all bits set.
                dst[next] = (byte) -1;
            }
        }
    }
}
