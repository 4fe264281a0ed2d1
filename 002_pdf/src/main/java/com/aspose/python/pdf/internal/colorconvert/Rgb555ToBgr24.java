/*
 * Expands 16-bit 5-5-5 pixels into 3-byte blue, green, red pixels. It covers y rows, stepping
 * srcLineSize per source row and dstStride per destination row.
 */
package com.aspose.python.pdf.internal.colorconvert;

import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public class Rgb555ToBgr24 extends PixelConverter {
    private static final int BYTES_PER_PIXEL = 2;

    public Rgb555ToBgr24(int sourceLineSize, int sourceHeight, int bitsPerPixel, PixelFormat sourcePalette, Rectangle2 rect, PixelFormat destinationPalette, int y) {
        super(sourceLineSize, sourceHeight, bitsPerPixel, sourcePalette, rect.copy(), destinationPalette, y);
    }

    @Override
    protected void convertLine(byte[] src, int srcOff, int srcStride, int width, int y, byte[] dst, int dstOff, int dstStride) {
        for (int lineIndex = 0; lineIndex < y; lineIndex++) {
            int sourceIndex = this.srcLineSize * lineIndex + srcOff;
            int dstIndex = (dstStride * lineIndex) + dstOff;
            for (int x = 0; x < width; x++) {
                // The two source bytes form a little-endian word, with the first byte as the low
                // half. Bits 10..14 hold red, 5..9 green and 0..4 blue, and bit 15 is masked off.
                int pixel = (src[sourceIndex + (x * 2)] & 255) | ((src[(sourceIndex + (x * 2)) + 1] & 255) << 8);
                // Each 5-bit value is scaled by 255/31 and rounded by adding 0.5 before
                // truncation: 31 gives 255.5 and becomes 255, 16 gives about 132.1 and becomes
                // 132, and 0 stays 0.
                byte r = (byte) (int) (8.225806451612904d * ((pixel & 31744) >> 10) + 0.5d);
                byte g = (byte) (int) (8.225806451612904d * ((pixel & 992) >> 5) + 0.5d);
                int next = dstIndex + 1;
                // Blue is written first, then green, then red, three bytes per pixel.
                dst[dstIndex] = (byte) (int) (8.225806451612904d * (pixel & 31) + 0.5d);
                dstIndex = next + 1;
                dst[next] = g;
                next = dstIndex + 1;
                dst[dstIndex] = r;
                dstIndex = next;
            }
        }
    }
}
