/*
 * Converts pixels of three 16-bit samples into opaque 32-bit ARGB values, scaling each sample to 8
 * bits by a constant factor and rounding. Samples are read as byte pairs in the order chosen in
 * the constructor. The pixel stride is bitsPerPixel / 8 bytes, and only the first six bytes of
 * each pixel are read.
 */
package com.aspose.python.pdf.internal.imaging.internal.decoding2;

import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.buffer.PixelBuffer;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

public class YccDecoder extends PixelRowWriter {
    private final int bytesPerPixel;
    private final boolean littleEndian;

    public YccDecoder(int bitsPerPixel, int width, int height, Rectangle2 rectangle, int byteOrder) {
        super(bitsPerPixel, width, height, rectangle.Clone());
        // 18761 is 0x4949 ("II"), the little-endian byte order mark
        littleEndian = byteOrder == 18761;
        bytesPerPixel = bitsPerPixel / 8;
    }

    @Override
    protected void writeSpan(Object dst, int[] dstOffset, PixelBuffer src, int srcOffset, int srcBitOffset,
                             int count) {
        int[] dstArr = TypeChecks.cast(dst, int[].class);

        final boolean littleEndian = this.littleEndian;
        // scales 16-bit samples down to 8 bits
        final float u = 0.0038910506F;
        for (int i = 0; i < count; i++) {
            int r, g, b;
            if (littleEndian) {
                // Little-endian takes the second byte as the high byte, so bytes 0x00 then 0xFF
                // give 0xFF00.
                r = ((src.getByte(srcOffset + 1) & 0xFF) << 8) | (src.getByte(srcOffset) & 0xFF);
                g = ((src.getByte(srcOffset + 3) & 0xFF) << 8) | (src.getByte(srcOffset + 2) & 0xFF);
                b = ((src.getByte(srcOffset + 5) & 0xFF) << 8) | (src.getByte(srcOffset + 4) & 0xFF);
            } else {
                r = ((src.getByte(srcOffset) & 0xFF) << 8) | (src.getByte(srcOffset + 1) & 0xFF);
                g = ((src.getByte(srcOffset + 2) & 0xFF) << 8) | (src.getByte(srcOffset + 3) & 0xFF);
                b = ((src.getByte(srcOffset + 4) & 0xFF) << 8) | (src.getByte(srcOffset + 5) & 0xFF);
            }

            // The caps below keep each rounded value at 255 or less.
            // Samples are never negative, so no lower bound is needed.
            int tr = TypeChecks.roundToInt(r * u);
            int tg = TypeChecks.roundToInt(g * u);
            int tb = TypeChecks.roundToInt(b * u);

            if (tr > 255) {
                tr = 255;
            }

            if (tg > 255) {
                tg = 255;
            }

            if (tb > 255) {
                tb = 255;
            }

            // Red goes to bits 16..23, green to 8..15 and blue to 0..7, under an alpha of 0xFF.
            dstArr[dstOffset[0]++] = 0xFF000000 | (tr << 16) | (tg << 8) | tb;
            srcOffset += bytesPerPixel;
        }
    }
}
