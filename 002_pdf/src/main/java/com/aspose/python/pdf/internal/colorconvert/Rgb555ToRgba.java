/*
 * Expands 16-bit 5-5-5 pixels into 4-byte red, green, blue pixels followed by 0xFF. It covers y
 * rows, stepping srcLineSize per source row and dstStride per destination row.
 */
package com.aspose.python.pdf.internal.colorconvert;

import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public class Rgb555ToRgba extends PixelConverter {
    private static final int BYTES_PER_PIXEL = 2;

    public Rgb555ToRgba(int sourceLineSize, int sourceHeight, int bitsPerPixel, PixelFormat sourcePalette, Rectangle2 rect, PixelFormat destinationPalette, int y) {
        super(sourceLineSize, sourceHeight, bitsPerPixel, sourcePalette, rect.copy(), destinationPalette, y);
    }

    @Override
    protected void convertLine(byte[] src, int srcOff, int srcStride, int width, int y, byte[] dst, int dstOff, int dstStride) {
        for (int lineIndex = 0; lineIndex < y; lineIndex++) {
            int sourceIndex = this.srcLineSize * lineIndex + srcOff;
            int dstIndex = (dstStride * lineIndex) + dstOff;
            int widthIndex = 0;
            for (int x = 0; x < width; x++) {
                // The word is little-endian, so the first byte holds blue and the low part of
                // green. widthIndex moves two bytes per pixel.
                int pixel = (src[sourceIndex + widthIndex] & 255) | ((src[(sourceIndex + widthIndex) + 1] & 255) << 8);
                // Each 5-bit field is scaled by 255/31 and rounded by adding 0.5, so a field of 1
                // becomes 8 and a field of 31 becomes 255.
                byte r = (byte) (int) (8.225806451612904d * ((pixel & 31744) >> 10) + 0.5d);
                byte g = (byte) (int) (8.225806451612904d * ((pixel & 992) >> 5) + 0.5d);
                byte b = (byte) (int) (8.225806451612904d * (pixel & 31) + 0.5d);
                int next = dstIndex + 1;
                // Output is red, green, blue, then (byte) -1, which is 0xFF, four bytes per pixel.
                dst[dstIndex] = r;
                dstIndex = next + 1;
                dst[next] = g;
                next = dstIndex + 1;
                dst[dstIndex] = b;
                dstIndex = next + 1;
                dst[next] = (byte) -1;
                widthIndex += 2;
            }
        }
    }
}
