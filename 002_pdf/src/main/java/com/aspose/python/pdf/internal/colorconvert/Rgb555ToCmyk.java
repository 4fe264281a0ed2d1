/*
 * Expands 16-bit 5-5-5 pixels to 8-bit channels, splits them into C, M, Y and K, and writes three
 * bytes per pixel. It covers y rows stepped by srcLineSize in the source and dstStride in the
 * destination. K is folded into the three written values and has no byte of its own.
 */
package com.aspose.python.pdf.internal.colorconvert;

import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.ms.System.MathHelper;

public class Rgb555ToCmyk extends PixelConverter {
    private static final int BYTES_PER_PIXEL = 2;

    public Rgb555ToCmyk(int sourceLineSize, int sourceHeight, int bitsPerPixel, PixelFormat sourcePalette, Rectangle2 rect, PixelFormat destinationPalette, int y) {
        super(sourceLineSize, sourceHeight, bitsPerPixel, sourcePalette, rect.copy(), destinationPalette, y);
    }

    @Override
    protected void convertLine(byte[] src, int srcOff, int srcStride, int width, int y, byte[] dst, int dstOff, int dstStride) {
        for (int lineIndex = 0; lineIndex < y; lineIndex++) {
            int sourceIndex = this.srcLineSize * lineIndex + srcOff;
            int dstIndex = (dstStride * lineIndex) + dstOff;
            int widthIndex = 0;
            for (int x = 0; x < width; x++) {
                // A little-endian word is read at widthIndex, which moves two bytes per pixel.
                // Red, green and blue come from bits 10..14, 5..9 and 0..4, each scaled by 255/31
                // and rounded.
                int pixel = (src[sourceIndex + widthIndex] & 255) | ((src[(sourceIndex + widthIndex) + 1] & 255) << 8);
                byte r = (byte) (int) (8.225806451612904d * ((pixel & 31744) >> 10) + 0.5d);
                byte g = (byte) (int) (8.225806451612904d * ((pixel & 992) >> 5) + 0.5d);
                byte b = (byte) (int) (8.225806451612904d * (pixel & 31) + 0.5d);
                double c1 = 1.0d - (((double) (r & 255)) / 255.0d);
                double m1 = 1.0d - (((double) (g & 255)) / 255.0d);
                double y1 = 1.0d - (((double) (b & 255)) / 255.0d);
                // K is the smallest inverted channel. Example: 0x7C00 expands to (255, 0, 0),
                // giving c1 0, m1 1, y1 1 and k 0.
                double k = MathHelper.min(MathHelper.min(MathHelper.min(1.0d, c1), m1), y1);
                double c2 = 0.0d;
                double m2 = 0.0d;
                double y2 = 0.0d;
                // When k is within 0.001 of 1, the three inks stay 0 so there is no division by a
                // near-zero 1 - k.
                if (MathHelper.abs(k - 1.0d) >= 0.001d) {
                    c2 = (c1 - k) / (1.0d - k);
                    m2 = (m1 - k) / (1.0d - k);
                    y2 = (y1 - k) / (1.0d - k);
                }
                double c3 = c2;
                double m3 = m2;
                double y3 = y2;
                // Each byte is 255 * (1 - ink) * (1 - k). Since c2 = (c1 - k) / (1 - k), this
                // product equals 1 - c1, so outside the near-black case the bytes match the
                // expanded channels up to floating-point truncation. In the near-black case the
                // byte is 255 * (1 - k), which is 0 for pure black. Example: 0x7C00 writes (255,
                // 0, 0).
                byte cc = (byte) MathHelper.max(0.0d, MathHelper.min(255.0d, 255.0d * (1.0d - c3) * (1.0d - k)));
                byte cm = (byte) MathHelper.max(0.0d, MathHelper.min(255.0d, 255.0d * (1.0d - m3) * (1.0d - k)));
                byte cy = (byte) MathHelper.max(0.0d, MathHelper.min(255.0d, 255.0d * (1.0d - y3) * (1.0d - k)));
                int next = dstIndex + 1;
                dst[dstIndex] = cc;
                dstIndex = next + 1;
                dst[next] = cm;
                next = dstIndex + 1;
                dst[dstIndex] = cy;
                dstIndex = next;
                widthIndex += 2;
            }
        }
    }
}
