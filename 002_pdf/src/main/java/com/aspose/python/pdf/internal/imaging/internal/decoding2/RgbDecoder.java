/*
 * Converts pixels whose first three bytes are red, green and blue into opaque 32-bit ARGB values,
 * advancing by the configured bytes per pixel.
 */
package com.aspose.python.pdf.internal.imaging.internal.decoding2;

import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.buffer.PixelBuffer;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

public class RgbDecoder extends PixelRowWriter {
    private final int bytesPerPixel;

    public RgbDecoder(int bitsPerPixel, int width, int height, Rectangle2 rectangle) {
        super(bitsPerPixel, width, height, rectangle.Clone());
        bytesPerPixel = bitsPerPixel / 8;
    }

    @Override
    protected void writeSpan(Object dst, int[] dstOffset, PixelBuffer src, int srcOffset, int srcBitOffset,
                             int count) {
        int[] dstArr = TypeChecks.cast(dst, int[].class);

        for (int i = 0; i < count; i++) {
            // The first byte lands in bits 16..23, the second in 8..15 and the third in 0..7,
            // under an alpha of 0xFF. With 4-byte pixels, the fourth byte is skipped.
            dstArr[dstOffset[0]++] = 0xFF000000 |
                    ((src.getByte(srcOffset) & 0xFF) << 16) |
                    ((src.getByte(srcOffset + 1) & 0xFF) << 8) |
                    (src.getByte(srcOffset + 2) & 0xFF);
            srcOffset += bytesPerPixel;
        }
    }
}
