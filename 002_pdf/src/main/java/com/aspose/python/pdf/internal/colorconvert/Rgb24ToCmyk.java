/*
 * Converts rows of 3-byte pixels into 4-byte C, M, Y, K pixels. convertLine processes y rows. Each
 * source row starts at srcOff plus a multiple of the inherited srcLineSize, and each destination
 * row starts at dstOff plus a multiple of dstStride. For each pixel it inverts the three channels
 * into ink coverage, takes black out as their shared minimum, and rescales what remains.
 */
package com.aspose.python.pdf.internal.colorconvert;

import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.ms.System.MathHelper;

public class Rgb24ToCmyk extends PixelConverter {
    public Rgb24ToCmyk(int sourceLineSize, int sourceHeight, int bitsPerPixel, PixelFormat sourcePalette, Rectangle2 rect, PixelFormat destinationPalette, int y) {
        super(sourceLineSize, sourceHeight, bitsPerPixel, sourcePalette, rect.copy(), destinationPalette, y);
    }

    @Override
    protected void convertLine(byte[] src, int srcOff, int srcStride, int width, int y, byte[] dst, int dstOff, int dstStride) {
        this.sourcePalette.prepare();
        for (int lineIndex = 0; lineIndex < y; lineIndex++) {
            int sourceIndex = this.srcLineSize * lineIndex + srcOff;
            int dstIndex = (dstStride * lineIndex) + dstOff;
            int srcPos = sourceIndex;
            for (int xCount = 0; xCount < width; xCount++) {
                int nextPos = srcPos + 1;
                // Each byte is inverted into 0..1 coverage, with the first byte treated as cyan: a
                // byte of 255 gives 0 coverage and a byte of 0 gives 1.
                double c1 = 1.0d - (((double) (src[srcPos] & 255)) / 255.0d);
                int pos = nextPos + 1;
                double m1 = 1.0d - (((double) (src[nextPos] & 255)) / 255.0d);
                nextPos = pos + 1;
                double y1 = 1.0d - (((double) (src[pos] & 255)) / 255.0d);
                // K is the smallest of the three coverages; the 1.0 term only caps it. Example:
                // bytes (255, 0, 0) give c1 0, m1 1 and y1 1, so k is 0 and the pixel is written
                // as (0, 255, 255, 0).
                double k = MathHelper.min(MathHelper.min(MathHelper.min(1.0d, c1), m1), y1);
                double c2 = 0.0d;
                double m2 = 0.0d;
                double y2 = 0.0d;
                // This guard stops the division by 1 - k near zero. For bytes (0, 0, 0), k is 1,
                // so C, M and Y stay 0 and the pixel is written as (0, 0, 0, 255).
                if (MathHelper.abs(k - 1.0d) >= 0.001d) {
                    c2 = (c1 - k) / (1.0d - k);
                    m2 = (m1 - k) / (1.0d - k);
                    y2 = (y1 - k) / (1.0d - k);
                }
                // Each value is clamped to 0..255 before the byte cast, so 255 is stored as the
                // bit pattern 0xFF.
                byte cc = (byte) MathHelper.max(0.0d, MathHelper.min(255.0d, 255.0d * c2));
                byte cm = (byte) MathHelper.max(0.0d, MathHelper.min(255.0d, 255.0d * m2));
                byte cy = (byte) MathHelper.max(0.0d, MathHelper.min(255.0d, 255.0d * y2));
                pos = dstIndex + 1;
                dst[dstIndex] = cc;
                dstIndex = pos + 1;
                dst[pos] = cm;
                pos = dstIndex + 1;
                dst[dstIndex] = cy;
                dstIndex = pos + 1;
                dst[pos] = (byte) MathHelper.max(0.0d, MathHelper.min(255.0d, 255.0d * k));
                srcPos = nextPos;
            }
        }
    }
}
