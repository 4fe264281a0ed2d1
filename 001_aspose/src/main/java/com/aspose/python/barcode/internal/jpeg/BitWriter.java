/*
 * Packs variable-length bit codes into bytes for a JpegWriter, most significant bit first. Pending
 * bits sit left-aligned in a 24-bit window (bitBuffer, bitCount), and each full byte is emitted as
 * soon as it forms. Every emitted 0xFF is followed by a 0x00 stuff byte. flush pads the last
 * partial byte with one-bits.
 */
package com.aspose.python.barcode.internal.jpeg;

import com.aspose.python.barcode.internal.exceptions.BaseException;

public class BitWriter {
    private final JpegWriter out;
    private int bitBuffer;
    private int bitCount;

    public BitWriter(JpegWriter out) {
        this.out = out;
        this.bitCount = 0;
        this.bitBuffer = 0;
    }

    public JpegWriter getOut() {
        return out;
    }

    /**
     * Only the low count bits of bits are kept, and bitCount plus count must not exceed 24.
     * Example: after writeBits(5, 3) the window holds 101; writeBits(31, 5) then completes
     * 10111111 and emits 0xBF.
     */
    public void writeBits(int bits, int count) {
        if (count == 0) {
            throw new BaseException("Attempt to write 0 bits");
        }
        int clamped = bits;
        int shift = this.bitCount;
        int limit = count;
        int value = (1 << limit) - 1;
        clamped &= value;
        shift += limit;
        limit = 24 - shift;
        int total = clamped;
        int result = (int) (this.bitBuffer | (total << limit));

        int pending = shift;
        int current = result;

        while (pending >= 8) {
            int nextByte = (int) ((current >> 16) & 255);
            writeByte((byte) nextByte);
            if (nextByte == 255) {
                writeByte((byte) 0);
            }
            current <<= 8;
            pending -= 8;
        }

        this.bitBuffer = current;
        this.bitCount = pending;
    }

    public void writeByte(byte value) {
        out.writeByte(value);
    }

    public void flush() {
        // Seven one-bits complete any partial byte. Bits still left in the window after that are
        // discarded.
        writeBits(127, 7);
        bitBuffer = 0;
        bitCount = 0;
    }
}
