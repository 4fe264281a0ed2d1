/*
 * Expands packed pixels of fewer than 8 bits into 32-bit values through a table indexed by a whole
 * source byte. Each table row lists the value of every pixel packed in that byte.
 */
package com.aspose.python.pdf.internal.imaging.internal.decoding2;

import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.buffer.PixelBuffer;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

public class LookupDecoder extends PixelRowWriter {
    private final int[][] lookup;

    public LookupDecoder(int bitsPerPixel, int width, int height, int[][] lookup, Rectangle2 rectangle) {
        super(bitsPerPixel, width, height, rectangle.Clone());
        this.lookup = lookup;
    }

    @Override
    protected void writeSpan(Object dst, int[] dstOffset, PixelBuffer src, int srcOffset, int srcBitOffset,
                             int count) {
        int[] dstArr = TypeChecks.cast(dst, int[].class);

        for (int i = 0; i < count; ) {
            // each source byte maps to a row of pixels; take the ones left in this byte
            int b = srcBitOffset / getBitsPerPixel();
            // With 2 bits per pixel and a bit offset of 4, b is 2 and l is at most 2, the last two
            // pixels of the byte.
            int l = MathUtils.min(count - i, (8 - srcBitOffset) / getBitsPerPixel());

            int[] plt = lookup[src.getByte(srcOffset) & 0xFF];
            int j = b;
            for (int k = 0; k < l; k++, j++) {
                dstArr[dstOffset[0]++] = plt[j];
            }

            i += l;
            srcBitOffset += l * getBitsPerPixel();
            // Once every bit of this byte is consumed, decoding continues at the next byte from
            // bit 0.
            if (srcBitOffset == 8) {
                srcBitOffset = 0;
                srcOffset++;
            }
        }
    }
}
