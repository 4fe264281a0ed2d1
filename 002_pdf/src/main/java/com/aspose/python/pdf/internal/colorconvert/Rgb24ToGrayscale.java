/*
 * Reduces each 3-byte pixel to one luma byte. It covers y rows, with source rows srcLineSize apart
 * and destination rows dstStride apart.
 */
package com.aspose.python.pdf.internal.colorconvert;

import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public class Rgb24ToGrayscale extends PixelConverter {
    public Rgb24ToGrayscale(int sourceLineSize, int sourceHeight, int bitsPerPixel, PixelFormat sourcePalette, Rectangle2 rect, PixelFormat destinationPalette, int y) {
        super(sourceLineSize, sourceHeight, bitsPerPixel, sourcePalette, rect.copy(), destinationPalette, y);
    }

    @Override
    protected void convertLine(byte[] src, int srcOff, int srcStride, int width, int y, byte[] dst, int dstOff, int dstStride) {
        for (int lineIndex = 0; lineIndex < y; lineIndex++) {
            int sourceIndex = this.srcLineSize * lineIndex + srcOff;
            int dstIndex = (dstStride * lineIndex) + dstOff;
            int srcPos = sourceIndex;
            for (int xCount = 0; xCount < width; xCount++) {
                // The first byte is read as blue and the third as red, and each pixel yields one
                // destination byte. The weighted sum is truncated, not rounded: a pixel with only
                // the middle byte at 255 gives 0.7152 * 255 = 182.376, which is stored as 182.
                byte b = src[srcPos++];
                byte g = src[srcPos++];
                byte r = src[srcPos++];
                // Rec. 709 luma, the third byte is weighted as red
                dst[dstIndex] = (byte) (int) ((0.2126d * (r & 255)) + (0.7152d * (g & 255)) + (0.0722d * (b & 255)));
                dstIndex++;
            }
        }
    }
}
