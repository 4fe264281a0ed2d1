/*
 * Decodes pixels as a running 16-bit table index. Each 2-byte source unit is added to the index,
 * and the table entry at the result is written. The index is a field, zeroed at each row start and
 * carried across spans. onSpanCopy moves it the same way without output.
 */
package com.aspose.python.pdf.internal.imaging.internal.decoding2;

import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.buffer.PixelBuffer;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

public class RunningIndexDecoder extends PixelRowWriter {
    /**
     * Only its low 32 bits are compared. A value of 1 selects the single-byte mode; any other
     * value selects the 16-bit word mode.
     */
    private final long mode;
    private final int[] table;
    private int index;

    public RunningIndexDecoder(int bitsPerPixel, long mode, int width, int height, int[] lookup, Rectangle2 rectangle) {
        super(bitsPerPixel, width, height, rectangle);
        this.mode = mode;
        table = lookup;
    }

    @Override
    protected void writeSpan(Object dst, int[] dstOffset, PixelBuffer src, int srcOffset, int srcBitOffset,
                             int count) {
        int[] dstArr = TypeChecks.cast(dst, int[].class);

        int[] table = this.table;
        int index = this.index;

        for (int i = 0; i < count; i++) {
            // the table index accumulates the differences read from the source
            if ((mode & 0xffffffffL) == 1) {
                // Mode 1 adds only the first byte, placed in the high half, and ignores the
                // second: index 0xFF00 plus byte 0x02 gives 0x10100, wrapped to 0x0100.
                index = ((index & 0xFFFF) + ((src.getByte(srcOffset) & 0xFF) << 8)) & 0xFFFF;
            } else {
                // Other modes add a little-endian word: bytes 0x34 then 0x12 add 0x1234.
                index = ((index & 0xFFFF) + ((src.getByte(srcOffset) & 0xFF) |
                        ((src.getByte(srcOffset + 1) & 0xFF) << 8))) & 0xFFFF;
            }

            // The index is always 0..65535, so the table needs an entry for every index the data
            // reaches.
            dstArr[dstOffset[0]++] = table[index & 0xFFFF];
            srcOffset += 2;
        }

        this.index = index;
    }

    @Override
    protected void onRowStart() {
        index = 0;
    }

    @Override
    protected void onSpanCopy(PixelBuffer src, int srcOffset, int srcBitOffset, int count) {
        int index = this.index;

        for (int i = 0; i < count; i++) {
            // Adds the differences to the index, as writeSpan does, without writing any output.
            if ((mode & 0xffffffffL) == 1) {
                index = ((index & 0xFFFF) + ((src.getByte(srcOffset) & 0xFF) << 8)) & 0xFFFF;
            } else {
                index = ((index & 0xFFFF) + ((src.getByte(srcOffset) & 0xFF) |
                        ((src.getByte(srcOffset + 1) & 0xFF) << 8))) & 0xFFFF;
            }
            srcOffset += 2;
        }

        this.index = index;
    }
}
