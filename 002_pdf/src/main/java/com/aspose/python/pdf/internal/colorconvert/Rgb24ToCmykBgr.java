/*
 * Converts 3-byte pixels to 4-byte C, M, Y, K pixels, writing the first and third ink channels in
 * swapped order. convertLine processes y rows, stepping the source by srcLineSize and the
 * destination by dstStride. Each pixel's coverages give K as their minimum and the other three
 * inks as rescaled remainders.
 */
package com.aspose.python.pdf.internal.colorconvert;

import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.ms.System.MathHelper;

public class Rgb24ToCmykBgr extends PixelConverter {
    public Rgb24ToCmykBgr(int sourceLineSize, int sourceHeight, int bitsPerPixel, PixelFormat sourcePalette, Rectangle2 rect, PixelFormat destinationPalette, int y) {
        super(sourceLineSize, sourceHeight, bitsPerPixel, sourcePalette, rect.copy(), destinationPalette, y);
    }

    @Override
    protected void convertLine(byte[] src, int srcOff, int srcStride, int width, int y, byte[] dst, int dstOff, int dstStride) {
        for (int lineIndex = 0; lineIndex < y; lineIndex++) {
            int sourceIndex = this.srcLineSize * lineIndex + srcOff;
            int dstIndex = (dstStride * lineIndex) + dstOff;
            int srcPos = sourceIndex;
            for (int xCount = 0; xCount < width; xCount++) {
                int nextPos = srcPos + 1;
                double c1 = 1.0d - (((double) (src[srcPos] & 255)) / 255.0d);
                int pos = nextPos + 1;
                double m1 = 1.0d - (((double) (src[nextPos] & 255)) / 255.0d);
                nextPos = pos + 1;
                double y1 = 1.0d - (((double) (src[pos] & 255)) / 255.0d);
                // The min calls nest in a different argument order, but the result is still the
                // smallest of the three coverages.
                double k = MathHelper.min(MathHelper.min(MathHelper.min(1.0d, y1), m1), c1);
                double c2 = 0.0d;
                double m2 = 0.0d;
                double y2 = 0.0d;
                // When k is within 0.001 of 1 the pixel counts as black: the three inks stay 0,
                // which avoids dividing by 1 - k near zero.
                if (MathHelper.abs(k - 1.0d) >= 0.001d) {
                    // The first output ink comes from the third byte and the third from the first
                    // byte. Example: bytes (255, 0, 0) give y1 1, m1 1, c1 0 and k 0, so the pixel
                    // is written as (255, 255, 0, 0).
                    c2 = (y1 - k) / (1.0d - k);
                    m2 = (m1 - k) / (1.0d - k);
                    y2 = (c1 - k) / (1.0d - k);
                }
                byte cc = (byte) MathHelper.max(0.0d, MathHelper.min(255.0d, 255.0d * c2));
                byte cm = (byte) MathHelper.max(0.0d, MathHelper.min(255.0d, 255.0d * m2));
                byte cy = (byte) MathHelper.max(0.0d, MathHelper.min(255.0d, 255.0d * y2));
                // All four bytes are clamped to 0..255 before the cast, then written in order with
                // K last.
                byte ck = (byte) MathHelper.max(0.0d, MathHelper.min(255.0d, 255.0d * k));
                pos = dstIndex + 1;
                dst[dstIndex] = cc;
                dstIndex = pos + 1;
                dst[pos] = cm;
                pos = dstIndex + 1;
                dst[dstIndex] = cy;
                dstIndex = pos + 1;
                dst[pos] = ck;
                srcPos = nextPos;
            }
        }
    }
}
