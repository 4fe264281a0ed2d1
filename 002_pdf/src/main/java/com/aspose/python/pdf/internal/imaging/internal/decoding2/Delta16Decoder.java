/*
 * Decodes rows of 64-bit pixels holding four 16-bit samples by adding each sample to a running sum
 * for its channel and packing the four sums into one long. The sums live in fields, so they carry
 * from one span to the next within a row. onRowStart sets them back to zero, so every row starts
 * from zero. writeSpan advances the sums and writes output. onSpanCopy advances them the same way
 * but writes nothing, so a span handled there still leaves the sums where decoding it would have.
 * The byte order chosen in the constructor decides how each pair of bytes forms a sample.
 */
package com.aspose.python.pdf.internal.imaging.internal.decoding2;

import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.buffer.PixelBuffer;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

public class Delta16Decoder extends PixelRowWriter {
    private final int bytesPerPixel;
    private final boolean littleEndian;
    /**
     * Running sum of the first sample in the current row, always kept in 0..65535; the next three
     * fields do the same for the second to fourth samples.
     */
    private int accum0;
    private int accum1;
    private int accum2;
    private int accum3;

    public Delta16Decoder(int bitsPerPixel, int width, int height, Rectangle2 rectangle, int byteOrder) {
        super(bitsPerPixel, width, height, rectangle.Clone());
        // Source stride per pixel. Each pixel reads eight bytes from its start, so this needs to
        // be at least 8, and any bytes past the eighth are skipped.
        bytesPerPixel = bitsPerPixel / 8;
        // 18761 is 0x4949 ("II"), the little-endian byte order mark
        littleEndian = byteOrder == 18761;
    }

    @Override
    protected void writeSpan(Object dst, int[] dstOffset, PixelBuffer src, int srcOffset, int srcBitOffset,
                             int count) {
        long[] dstArr = TypeChecks.cast(dst, long[].class);

        // Works on local copies and stores them back after the loop, so the next span of the same
        // row continues from these sums.
        int accum0 = this.accum0;
        int accum1 = this.accum1;
        int accum2 = this.accum2;
        int accum3 = this.accum3;

        final boolean littleEndian = this.littleEndian;
        for (int i = 0; i < count; i++) {
            int v0, v1, v2, v3;
            if (littleEndian) {
                // Little-endian takes the second byte of each pair as the high byte: bytes 0x34
                // then 0x12 give 0x1234, while big-endian reads them as 0x3412.
                v0 = ((src.getByte(srcOffset + 1) & 0xFF) << 8) | (src.getByte(srcOffset) & 0xFF);
                v1 = ((src.getByte(srcOffset + 3) & 0xFF) << 8) | (src.getByte(srcOffset + 2) & 0xFF);
                v2 = ((src.getByte(srcOffset + 5) & 0xFF) << 8) | (src.getByte(srcOffset + 4) & 0xFF);
                v3 = ((src.getByte(srcOffset + 7) & 0xFF) << 8) | (src.getByte(srcOffset + 6) & 0xFF);
            } else {
                v0 = ((src.getByte(srcOffset) & 0xFF) << 8) | (src.getByte(srcOffset + 1) & 0xFF);
                v1 = ((src.getByte(srcOffset + 2) & 0xFF) << 8) | (src.getByte(srcOffset + 3) & 0xFF);
                v2 = ((src.getByte(srcOffset + 4) & 0xFF) << 8) | (src.getByte(srcOffset + 5) & 0xFF);
                v3 = ((src.getByte(srcOffset + 6) & 0xFF) << 8) | (src.getByte(srcOffset + 7) & 0xFF);
            }

            // each sample is a difference to the previous pixel's sample
            accum0 = (accum0 + v0) & 0xFFFF;
            accum1 = (accum1 + v1) & 0xFFFF;
            accum2 = (accum2 + v2) & 0xFFFF;
            accum3 = (accum3 + v3) & 0xFFFF;
            // The fourth sum goes into the top 16 bits, then the first, second and third. Masking
            // to 16 bits keeps each sum non-negative, so widening to long adds no sign bits.
            dstArr[dstOffset[0]++] = (long) accum3 << 48 | (long) accum0 << 32 | (long) accum1 << 16 | (long) accum2;
            srcOffset += bytesPerPixel;
        }

        this.accum0 = accum0;
        this.accum1 = accum1;
        this.accum2 = accum2;
        this.accum3 = accum3;
    }

    @Override
    protected void onRowStart() {
        // Clears all four sums so the first pixel of a new row is decoded from zero rather than
        // from the last pixel of the previous row.
        accum0 = accum1 = accum2 = accum3 = 0;
    }

    @Override
    protected void onSpanCopy(PixelBuffer src, int srcOffset, int srcBitOffset, int count) {
        int accum0 = this.accum0;
        int accum1 = this.accum1;
        int accum2 = this.accum2;
        int accum3 = this.accum3;

        final boolean littleEndian = this.littleEndian;
        for (int i = 0; i < count; i++) {
            int v0, v1, v2, v3;
            if (littleEndian) {
                v0 = ((src.getByte(srcOffset + 1) & 0xFF) << 8) | (src.getByte(srcOffset) & 0xFF);
                v1 = ((src.getByte(srcOffset + 3) & 0xFF) << 8) | (src.getByte(srcOffset + 2) & 0xFF);
                v2 = ((src.getByte(srcOffset + 5) & 0xFF) << 8) | (src.getByte(srcOffset + 4) & 0xFF);
                v3 = ((src.getByte(srcOffset + 7) & 0xFF) << 8) | (src.getByte(srcOffset + 6) & 0xFF);
            } else {
                v0 = ((src.getByte(srcOffset) & 0xFF) << 8) | (src.getByte(srcOffset + 1) & 0xFF);
                v1 = ((src.getByte(srcOffset + 2) & 0xFF) << 8) | (src.getByte(srcOffset + 3) & 0xFF);
                v2 = ((src.getByte(srcOffset + 4) & 0xFF) << 8) | (src.getByte(srcOffset + 5) & 0xFF);
                v3 = ((src.getByte(srcOffset + 6) & 0xFF) << 8) | (src.getByte(srcOffset + 7) & 0xFF);
            }

            // Same 16-bit wrap as in writeSpan: a sum of 65530 plus a sample of 10 gives 65540 &
            // 0xFFFF = 4.
            accum0 = (accum0 + v0) & 0xFFFF;
            accum1 = (accum1 + v1) & 0xFFFF;
            accum2 = (accum2 + v2) & 0xFFFF;
            accum3 = (accum3 + v3) & 0xFFFF;
            srcOffset += bytesPerPixel;
        }

        this.accum0 = accum0;
        this.accum1 = accum1;
        this.accum2 = accum2;
        this.accum3 = accum3;
    }
}
