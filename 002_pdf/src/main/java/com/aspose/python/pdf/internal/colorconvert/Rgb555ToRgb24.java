/*
 * Expands 16-bit 5-5-5 pixels into 3-byte red, green, blue pixels. It covers y rows, stepping
 * srcLineSize per source row and dstStride per destination row.
 */
package com.aspose.python.pdf.internal.colorconvert;

import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public class Rgb555ToRgb24 extends PixelConverter {
    private static final int BYTES_PER_PIXEL = 2;

    public Rgb555ToRgb24(int sourceLineSize, int sourceHeight, int bitsPerPixel, PixelFormat sourcePalette, Rectangle2 rect, PixelFormat destinationPalette, int y) {
        super(sourceLineSize, sourceHeight, bitsPerPixel, sourcePalette, rect.copy(), destinationPalette, y);
    }

    @Override
    protected void convertLine(byte[] src, int srcOff, int srcStride, int width, int y, byte[] dst, int dstOff, int dstStride) {
        for (int lineIndex = 0; lineIndex < y; lineIndex++) {
            int sourceIndex = this.srcLineSize * lineIndex + srcOff;
            int dstIndex = (dstStride * lineIndex) + dstOff;
            int widthIndex = 0;
            for (int x = 0; x < width; x++) {
                // The word is little-endian and read at widthIndex, which moves two bytes per
                // pixel. Bit 15 falls outside all three masks.
                int pixel = (src[sourceIndex + widthIndex] & 255) | ((src[(sourceIndex + widthIndex) + 1] & 255) << 8);
                // Each field is scaled by 255/31 and rounded by adding 0.5: 31 gives 255, 16 gives
                // about 132.1 and becomes 132, and 0 gives 0.
                byte r = (byte) (int) (8.225806451612904d * ((pixel & 31744) >> 10) + 0.5d);
                byte g = (byte) (int) (8.225806451612904d * ((pixel & 992) >> 5) + 0.5d);
                byte b = (byte) (int) (8.225806451612904d * (pixel & 31) + 0.5d);
                int next = dstIndex + 1;
                // Channels are written in the order red, green, blue, the reverse of their bit
                // order in the word.
                dst[dstIndex] = r;
                dstIndex = next + 1;
                dst[next] = g;
                next = dstIndex + 1;
                dst[dstIndex] = b;
                dstIndex = next;
                widthIndex += 2;
            }
        }
    }
}
