/*
 * Expands 16-bit 5-5-5 pixels into 4-byte blue, green, red, alpha pixels, with alpha always 0xFF.
 * It covers y rows, stepping srcLineSize per source row and dstStride per destination row.
 */
package com.aspose.python.pdf.internal.colorconvert;

import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public class Rgb555ToBgra extends PixelConverter {
    private static final int BYTES_PER_PIXEL = 2;

    public Rgb555ToBgra(int sourceLineSize, int sourceHeight, int bitsPerPixel, PixelFormat sourcePalette, Rectangle2 rect, PixelFormat destinationPalette, int y) {
        super(sourceLineSize, sourceHeight, bitsPerPixel, sourcePalette, rect.copy(), destinationPalette, y);
    }

    @Override
    protected void convertLine(byte[] src, int srcOff, int srcStride, int width, int y, byte[] dst, int dstOff, int dstStride) {
        for (int lineIndex = 0; lineIndex < y; lineIndex++) {
            int sourceIndex = this.srcLineSize * lineIndex + srcOff;
            int dstIndex = (dstStride * lineIndex) + dstOff;
            for (int x = 0; x < width; x++) {
                // The first byte is the low half of a little-endian word: red sits in bits 10..14,
                // green in 5..9 and blue in 0..4.
                int pixel = (src[sourceIndex + (x * 2)] & 255) | ((src[(sourceIndex + (x * 2)) + 1] & 255) << 8);
                // The 255/31 scale with a 0.5 offset rounds to nearest: a 5-bit 1 gives about 8.7,
                // stored as 8, and 31 maps to 255.
                byte r = (byte) (int) (8.225806451612904d * ((pixel & 31744) >> 10) + 0.5d);
                byte g = (byte) (int) (8.225806451612904d * ((pixel & 992) >> 5) + 0.5d);
                int next = dstIndex + 1;
                // Output order is blue, green, red, then the 0xFF byte, four bytes per pixel.
                dst[dstIndex] = (byte) (int) (8.225806451612904d * (pixel & 31) + 0.5d);
                dstIndex = next + 1;
                dst[next] = g;
                next = dstIndex + 1;
                dst[dstIndex] = r;
                dstIndex = next + 1;
                dst[next] = (byte) -1;
            }
        }
    }
}
