package com.aspose.python.barcode.internal.aztec;

import java.util.Arrays;

/**
 * A growing sequence of bits. Bits are appended at the end and read from the front; reading
 * removes them. Reading past the end gives 1 bits, which is how the last Aztec codeword is
 * filled.
 */
public class BitArray {
    private boolean[] bits;
    private int start;
    private int end;

    public BitArray() {
        bits = new boolean[64];
    }

    public BitArray(BitArray other) {
        bits = Arrays.copyOfRange(other.bits, other.start, Math.max(other.end, other.start + 64));
        end = other.end - other.start;
    }

    /**
     * Number of bits not read yet.
     */
    public int getSize() {
        return end - start;
    }

    /**
     * The bit at the given position, counted from the first unread bit.
     */
    public boolean get(int index) {
        return bits[start + index];
    }

    /**
     * Appends the lowest count bits of value, most significant first.
     */
    public void appendBits(int value, int count) {
        if (end + count > bits.length) {
            bits = Arrays.copyOf(bits, Math.max(bits.length * 2, end + count));
        }
        for (int i = count - 1; i >= 0; i--) {
            bits[end++] = ((value >> i) & 1) != 0;
        }
    }

    /**
     * Reads and removes count bits from the front, most significant first.
     */
    public int readBits(int count) {
        int value = 0;
        for (int i = 0; i < count; i++) {
            boolean bit = start < end ? bits[start++] : true;
            value = (value << 1) | (bit ? 1 : 0);
        }
        return value;
    }
}
