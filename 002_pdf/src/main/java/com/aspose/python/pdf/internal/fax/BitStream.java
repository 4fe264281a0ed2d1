/*
 * Keeps the bit state shared by the fax encoder and decoder: bitBuffer holds pending bits with the
 * earliest at the low end, and bitCount counts them.
 */
package com.aspose.python.pdf.internal.fax;

import com.aspose.python.pdf.internal.helpers.TypeHelper;

abstract class BitStream {
    protected int bitCount;
    protected int bytePos;
    protected long bitBuffer;

    public void skipBits(int count) {
        this.bitBuffer = TypeHelper.toLong(TypeHelper.toLong(this.bitBuffer, 10) >> count, 10);
        this.bitCount -= count;
    }

    public void alignToByte() {
        // Discards bitCount & 7 bits so the count becomes a multiple of eight; for example, 13
        // pending bits drop 5.
        skipBits(this.bitCount - (this.bitCount & (~7)));
    }

    public int peekBits(int length) {
        return TypeHelper.toInt(TypeHelper.toLong(TypeHelper.toUnsigned(this.bitBuffer, 10) & ((1 << length) - 1), 11), 11);
    }

    protected void reset() {
        this.bitCount = 0;
        this.bytePos = 0;
        this.bitBuffer = 0;
    }
}
