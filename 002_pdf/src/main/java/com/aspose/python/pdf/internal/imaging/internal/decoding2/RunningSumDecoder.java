/*
 * Decodes packed pixels of fewer than 8 bits, adding each value to a running palette index and
 * writing the palette entry for every new index. The index lives in state, zeroed at each row
 * start and carried from span to span. onSpanCopy advances it the same way without writing. Pixels
 * are taken from the most significant bits of each byte first.
 */
package com.aspose.python.pdf.internal.imaging.internal.decoding2;

import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.buffer.PixelBuffer;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

public class RunningSumDecoder extends PixelRowWriter {
    private byte state;
    private final byte mask;
    private final int[] palette;

    public RunningSumDecoder(int bitsPerPixel, int width, int height, int[] palette, Rectangle2 rectangle) {
        super(bitsPerPixel, width, height, rectangle.Clone());
        // Low bitsPerPixel bits set, e.g. 0x03 for 2 bits; for 8 bits it is 0xFF, stored as byte
        // -1 and read back through & 0xff.
        mask = (byte) ((1 << bitsPerPixel) - 1);
        this.palette = palette;
    }

    @Override
    protected void writeSpan(Object dst, int[] dstOffset, PixelBuffer src, int srcOffset, int srcBitOffset,
                             int count) {
        int[] dstArr = TypeChecks.cast(dst, int[].class);

        final int bpp = getBitsPerPixel();
        final byte mask = this.mask;
        final int[] palette = this.palette;

        byte state = this.state;

        while (count > 0) {
            // Pixels still unread in the current byte, capped by how many the span still needs.
            int l = MathUtils.min(count, (8 - srcBitOffset) / bpp);
            final byte m = src.getByte(srcOffset);

            int j;
            for (j = 1; j <= l; j++) {
                // Shifts pixel j of the remaining ones down to the low bits: with 2 bits per pixel
                // and offset 0, pixel 1 shifts by 6 and pixel 4 by 0.
                byte idx = (byte) ((m & 0xff) >> (8 - srcBitOffset - j * bpp) & (mask & 0xff));

                // each packed value is added to the running palette index
                state = (byte) (((state & 0xff) + (idx & 0xff)) & 0xff & (mask & 0xff));
                // The sum wraps within the mask, so indexes stay in 0..mask: with 2 bits, state 3
                // plus 2 gives 5 & 3 = 1.
                dstArr[dstOffset[0]++] = palette[state & 0xff];
            }

            srcBitOffset += l * bpp;
            if (srcBitOffset == 8) {
                srcBitOffset = 0;
                srcOffset++;
            }

            count -= l;
        }

        this.state = state;
    }

    @Override
    protected void onRowStart() {
        state = 0;
    }

    @Override
    protected void onSpanCopy(PixelBuffer src, int srcOffset, int srcBitOffset, int count) {
        final int bpp = getBitsPerPixel();
        final byte mask = this.mask;

        byte state = this.state;

        while (count > 0) {
            int l = MathUtils.min(count, (8 - srcBitOffset) / bpp);

            final byte m = src.getByte(srcOffset);
            int j;
            for (j = 1; j <= l; j++) {
                byte idx =
                        (byte) ((m & 0xff) >> (8 - srcBitOffset - j * bpp) & (mask & 0xff));

                state = (byte) (((state & 0xff) + (idx & 0xff)) & 0xff & (mask & 0xff));
            }

            srcBitOffset += l * bpp;
            if (srcBitOffset == 8) {
                srcBitOffset = 0;
                srcOffset++;
            }

            count -= l;
        }

        this.state = state;
    }
}
