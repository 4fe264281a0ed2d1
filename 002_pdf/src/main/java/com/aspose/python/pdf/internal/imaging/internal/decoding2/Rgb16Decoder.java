/*
 * Converts pixels of three 16-bit red, green and blue samples into 64-bit values with a fully
 * opaque 16-bit alpha. Each sample is read as two bytes in the order chosen in the constructor. No
 * state is kept between spans or rows.
 */
package com.aspose.python.pdf.internal.imaging.internal.decoding2;

import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.buffer.PixelBuffer;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

public class Rgb16Decoder extends PixelRowWriter {
    private final boolean littleEndian;
    private final int bytesPerPixel;

    public Rgb16Decoder(int bitsPerPixel, int width, int height, Rectangle2 rectangle, int byteOrder) {
        super(bitsPerPixel, width, height, rectangle.Clone());
        // Stride between pixels. Only the first six bytes of each pixel are read, so any further
        // bytes are skipped.
        bytesPerPixel = bitsPerPixel / 8;
        // 18761 is 0x4949 ("II"), the little-endian byte order mark
        littleEndian = byteOrder == 18761;
    }

    @Override
    protected void writeSpan(Object dst, int[] dstOffset, PixelBuffer src, int srcOffset, int srcBitOffset,
                             int count) {
        long[] dstArr = TypeChecks.cast(dst, long[].class);

        final boolean littleEndian = this.littleEndian;
        for (int i = 0; i < count; i++) {
            int r, g, b;
            // Little-endian puts the low byte first: bytes 0x34 then 0x12 give 0x1234, while
            // big-endian reads the same bytes as 0x3412.
            if (littleEndian) {
                r = ((src.getByte(srcOffset + 1) & 0xFF) << 8) | (src.getByte(srcOffset) & 0xFF);
                g = ((src.getByte(srcOffset + 3) & 0xFF) << 8) | (src.getByte(srcOffset + 2) & 0xFF);
                b = ((src.getByte(srcOffset + 5) & 0xFF) << 8) | (src.getByte(srcOffset + 4) & 0xFF);
            } else {
                r = ((src.getByte(srcOffset) & 0xFF) << 8) | (src.getByte(srcOffset + 1) & 0xFF);
                g = ((src.getByte(srcOffset + 2) & 0xFF) << 8) | (src.getByte(srcOffset + 3) & 0xFF);
                b = ((src.getByte(srcOffset + 4) & 0xFF) << 8) | (src.getByte(srcOffset + 5) & 0xFF);
            }

            // Layout from the top is alpha 0xFFFF, red, green, blue, 16 bits each. The samples are
            // 0..65535, so the shifted fields never overlap or sign-extend.
            dstArr[dstOffset[0]++] =
                    0xFFFF000000000000L | ((long) r << 32) | ((long) g << 16) | ((long) b);
            srcOffset += bytesPerPixel;
        }
    }
}
