/*
 * Maps 16-bit source words, read in the byte order chosen in the constructor, through a lookup
 * table whose entry starts with a packed 32-bit ARGB color. With wide set, each 8-bit channel is
 * widened into a 64-bit pixel of four 16-bit channels. Otherwise the color is written unchanged.
 * Each pixel uses two source bytes, and no state is kept.
 */
package com.aspose.python.pdf.internal.imaging.internal.decoding2;

import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.buffer.PixelBuffer;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

public class WordLookupDecoder extends PixelRowWriter {
    private final int[][] lookup;
    private final boolean littleEndian;
    /**
     * Chooses between 64-bit output into a long array and 32-bit output into an int array.
     */
    private final boolean wide;

    public WordLookupDecoder(int bitsPerPixel, int width, int height, int[][] lookup, Rectangle2 rectangle,
                             int byteOrder, boolean wide) {
        super(bitsPerPixel, width, height, rectangle.Clone());
        this.lookup = lookup;
        // 18761 is 0x4949 ("II"), the little-endian byte order mark
        littleEndian = byteOrder == 18761;
        this.wide = wide;
    }

    @Override
    protected void writeSpan(Object dst, int[] dstOffset, PixelBuffer src, int srcOffset, int srcBitOffset,
                             int count) {
        int[][] lookup = this.lookup;
        boolean littleEndian = this.littleEndian;

        if (wide) {
            long[] dstArr = TypeChecks.cast(dst, long[].class);
            for (int i = 0; i < count; i++) {
                int idx;
                if (littleEndian) {
                    idx = ((src.getByte(srcOffset) & 0xFF) |
                            ((src.getByte(srcOffset + 1) & 0xFF) << 8)) & 0xFFFF;
                } else {
                    idx = (((src.getByte(srcOffset) & 0xFF) << 8) |
                            (src.getByte(srcOffset + 1) & 0xFF)) & 0xFFFF;
                }

                // The index is 0..65535, so the table needs a non-empty entry for every word value
                // in the data.
                int[] entry = lookup[idx & 0xFFFF];

                int a = (entry[0] >> 24) & 0xFF;
                int r = (entry[0] >> 16) & 0xFF;
                int g = (entry[0] >> 8) & 0xFF;
                // Repeating a byte in both halves multiplies it by 257, so 0xFF becomes 0xFFFF and
                // 0x80 becomes 0x8080. The order from the top is alpha, red, green, blue.
                int b = entry[0] & 0xFF;

                // widen each 8-bit channel to 16 bits
                dstArr[dstOffset[0]++] =
                        ((long) ((a << 8) | a) << 48) |
                                ((long) ((r << 8) | r) << 32) |
                                ((long) ((g << 8) | g) << 16) |
                                ((b << 8) | b);

                srcOffset += 2;
            }
        } else {
            int[] dstArr = TypeChecks.cast(dst, int[].class);
            for (int i = 0; i < count; i++) {
                int idx;
                if (littleEndian) {
                    idx = ((src.getByte(srcOffset) & 0xFF) |
                            ((src.getByte(srcOffset + 1) & 0xFF) << 8)) & 0xFFFF;
                } else {
                    idx = (((src.getByte(srcOffset) & 0xFF) << 8) |
                            (src.getByte(srcOffset + 1) & 0xFF)) & 0xFFFF;
                }

                int[] entry = lookup[idx & 0xFFFF];

                // Only the first element of the entry is used.
                dstArr[dstOffset[0]++] = entry[0];
                srcOffset += 2;
            }
        }
    }
}
