/*
 * Reduces 16-bit 5-5-5 pixels to one luma byte each. It covers y rows, with source rows
 * srcLineSize apart and destination rows dstStride apart.
 */
package com.aspose.python.pdf.internal.colorconvert;

import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public class Rgb555ToGrayscale extends PixelConverter {
    private static final int BYTES_PER_PIXEL = 2;

    public Rgb555ToGrayscale(int sourceLineSize, int sourceHeight, int bitsPerPixel, PixelFormat sourcePalette, Rectangle2 rect, PixelFormat destinationPalette, int y) {
        super(sourceLineSize, sourceHeight, bitsPerPixel, sourcePalette, rect.copy(), destinationPalette, y);
    }

    @Override
    protected void convertLine(byte[] src, int srcOff, int srcStride, int width, int y, byte[] dst, int dstOff, int dstStride) {
        for (int lineIndex = 0; lineIndex < y; lineIndex++) {
            int sourceIndex = this.srcLineSize * lineIndex + srcOff;
            int dstIndex = (dstStride * lineIndex) + dstOff;
            int widthIndex = 0;
            for (int x = 0; x < width; x++) {
                // The word is little-endian and read at widthIndex, which advances two bytes per
                // pixel.
                int pixel = (src[sourceIndex + widthIndex] & 255) | ((src[(sourceIndex + widthIndex) + 1] & 255) << 8);
                // Each 5-bit field is scaled by 255/31 with 0.5 added before truncation, so 31
                // maps to 255 and 0 to 0.
                byte r = (byte) (int) (8.225806451612904d * ((pixel & 31744) >> 10) + 0.5d);
                byte g = (byte) (int) (8.225806451612904d * ((pixel & 992) >> 5) + 0.5d);
                byte b = (byte) (int) (8.225806451612904d * (pixel & 31) + 0.5d);
                int next = dstIndex + 1;
                // The first 8-bit value is weighted as red. Example: 0x03E0 has only green at 31,
                // which expands to 255 and gives 182.376, stored as 182.
                dst[dstIndex] = (byte) (int) ((0.2126d * (r & 255)) + (0.7152d * (g & 255)) + (0.0722d * (b & 255)));
                dstIndex = next;
                widthIndex += 2;
            }
        }
    }
}
