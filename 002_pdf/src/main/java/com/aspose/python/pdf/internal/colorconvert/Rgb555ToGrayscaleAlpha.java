/*
 * Converts 16-bit 5-5-5 pixels into 2-byte pairs of luma plus a fixed 0xFF byte. It covers y rows,
 * stepping the source by srcLineSize and the destination by dstStride.
 */
package com.aspose.python.pdf.internal.colorconvert;

import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public class Rgb555ToGrayscaleAlpha extends PixelConverter {
    private static final int BYTES_PER_PIXEL = 2;

    public Rgb555ToGrayscaleAlpha(int sourceLineSize, int sourceHeight, int bitsPerPixel, PixelFormat sourcePalette, Rectangle2 rect, PixelFormat destinationPalette, int y) {
        super(sourceLineSize, sourceHeight, bitsPerPixel, sourcePalette, rect.copy(), destinationPalette, y);
    }

    @Override
    protected void convertLine(byte[] src, int srcOff, int srcStride, int width, int y, byte[] dst, int dstOff, int dstStride) {
        for (int lineIndex = 0; lineIndex < y; lineIndex++) {
            int sourceIndex = this.srcLineSize * lineIndex + srcOff;
            int dstIndex = (dstStride * lineIndex) + dstOff;
            int widthIndex = 0;
            for (int x = 0; x < width; x++) {
                // A little-endian word: red is in bits 10..14, green in 5..9 and blue in 0..4.
                // widthIndex moves two bytes per pixel.
                int pixel = (src[sourceIndex + widthIndex] & 255) | ((src[(sourceIndex + widthIndex) + 1] & 255) << 8);
                // Scaling by 255/31 plus 0.5 rounds to nearest, so a field of 16 becomes 132 and
                // 31 becomes 255.
                byte r = (byte) (int) (8.225806451612904d * ((pixel & 31744) >> 10) + 0.5d);
                byte g = (byte) (int) (8.225806451612904d * ((pixel & 992) >> 5) + 0.5d);
                byte b = (byte) (int) (8.225806451612904d * (pixel & 31) + 0.5d);
                int next = dstIndex + 1;
                // The weighted sum is truncated, so green alone at 255 gives 182.
                dst[dstIndex] = (byte) (int) ((0.2126d * (r & 255)) + (0.7152d * (g & 255)) + (0.0722d * (b & 255)));
                // The luma byte is followed by 0xFF, two destination bytes per pixel.
                dstIndex = next + 1;
                dst[next] = (byte) -1;
                widthIndex += 2;
            }
        }
    }
}
