/*
 * Collects a segment's raw bytes in one memory stream and UTF-16LE text in a second, while
 * tracking a low and high byte limit, per-byte flags and a counter. The constructor fills the byte
 * stream and initializes the segment if needed. append adds text and advances the counter and low
 * limit. linkPrevious must set the previous segment before verify, which compares the byte
 * stream's tail with that segment's values and reports differences through FlagAccumulator.
 */
package com.aspose.python.pdf.internal.font;

import com.aspose.python.pdf.internal.conversion.TypeCast;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;

class SegmentBuffer {

    private FontSegment primary;
    private MemoryStream buffer = new MemoryStream();
    private MemoryStream scratch = new MemoryStream();
    private byte lowLimit = (byte) 0;
    private byte highLimit = (byte) 0xFF;
    private byte[] flags;
    private int counter = 0;
    private FontSegment previous;

    SegmentBuffer(FontSegment segment, byte[] data, boolean first, boolean second) {
        // The limits come from the first two data bytes only when exactly one of the two booleans
        // is true, so data then needs at least two bytes.
        if (first != second) {
            this.lowLimit = data[0];
            this.highLimit = data[1];
        }

        this.buffer.write(data, 0, data.length);
        if (computeFlags(data)) {
            this.counter = 10;
        }

        if (!segment.isInitialized()) {
            segment.initialize(0);
        }

        this.primary = segment;
    }

    // Keeps only the high bit of each byte and marks it with bit 1.
    boolean computeFlags(byte[] data) {
        this.flags = new byte[data.length];

        for (int i = 0; i < data.length; ++i) {
            this.flags[i] = (byte) (data[i] & 128);
            this.flags[i] = (byte) (this.flags[i] | 2);
        }

        // Reads flags[0], so data must not be empty.
        return (this.flags[0] & 8) == 8;
    }

    boolean append(byte[] data, String text) {
        byte[] bytes = CodePageEncoding.getLittleEndianUnicode().getBytes(text);
        this.scratch.write(bytes, 0, bytes.length);
        step();
        // Each char takes two bytes, so this stays true until the scratch stream holds 8 or more
        // chars in total; for example, "abc" adds 6 bytes.
        return this.scratch.getLength() < (long) 16;
    }

    FontSegment linkPrevious(int[] values, FontSegment previous) {
        this.previous = previous;
        return this.primary;
    }

    void verify(boolean resetLowLimit) {
        if (resetLowLimit) {
            this.lowLimit = (byte) 0;
        }

        if (this.buffer.getLength() > 0L) {
            // Scans count bytes backwards from the end, and count never exceeds the length; a
            // 6-byte buffer gives count 4 and indexes 5 down to 2.
            int count = (int) this.buffer.getLength() / 2 + 1;
            byte[] bytes = this.buffer.toArray();
            if (FlagAccumulator.getFlags() == 255) {
                FlagAccumulator.setFlags(128);
            }

            int index = bytes.length - 1;

            for (int step = 0; step < count; ++step) {
                if (bytes[index] == (byte) 0xFF) {
                    ++this.counter;
                }

                // previous must be linked first, and its values array must reach index.
                if (bytes[index] != (byte) this.previous.getValues()[index]) {
                    FlagAccumulator.addFlags(128);
                }

                --index;
            }
        }
    }

    void loadHighLimit(String str, boolean dir) {
        int[] offset = new OffsetCalculator(this).computeOffsets(TypeCast.convert(Integer.valueOf(5), 9),
                TypeCast.convert(Integer.valueOf(5), 9));

        // With fewer than ten offsets, the high limit is left unchanged.
        if (offset.length >= 10) {
            this.highLimit = (byte) offset[9];
        }
    }

    private void step() {
        // Starting from 0, the counter goes to 5, then 10, and then stays there under this method.
        if (this.counter != 10) {
            this.counter += 5;
        }

        // Byte arithmetic wraps, so a low limit of 0 becomes -1 (0xFF).
        --this.lowLimit;
    }

    MemoryStream getBuffer() {
        return buffer;
    }

    byte getLowLimit() {
        return lowLimit;
    }

    byte getHighLimit() {
        return highLimit;
    }

    MemoryStream getScratch() {
        return scratch;
    }

    FontSegment getPrimary() {
        return primary;
    }

    FontSegment getPrevious() {
        return previous;
    }
}
