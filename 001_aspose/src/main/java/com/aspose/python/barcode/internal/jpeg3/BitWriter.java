/*
 * Packs bit fields into a 32-bit buffer, most significant bit first, and writes whole bytes to a
 * JpegOutputStream. Any byte that follows 0xFF gets only 7 data bits and a zero top bit. As a
 * RowCodec it forwards encodeRows to the RowBuffer stages given by setStages and ignores
 * decodeRows. finish pads the last byte with zeros and must follow the final writeBits.
 */
package com.aspose.python.barcode.internal.jpeg3;

import com.aspose.python.barcode.internal.diagnostics.Diagnostics;

public class BitWriter implements RowCodec {

    private long bitBuffer;
    private int freeBits;
    private boolean lastWasFF;
    private JpegOutputStream output;
    private int byteCount;
    private RowBuffer[] components;

    public BitWriter(JpegOutputStream output) {
        this.output = output;
        // freeBits counts the unused low-order bits of the 32-bit buffer: 32 means empty, and a
        // negative value means the last write overflowed.
        freeBits = (4 * 8);
        bitBuffer = 0;
        lastWasFF = false;
        byteCount = 0;
    }

    @Override
    public final void setStages(RowBuffer[] stages) {
        this.components = stages;
    }

    @Override
    public final void encodeRows(int component, byte[] rows, int scanoff, int scanlines, int offset) {
        components[component].putRows(rows, scanoff, scanlines, offset);
    }

    @Override
    public final void decodeRows(int component, byte[] rows, int scanoff, int scanlines, int offset) {
    }

    @Override
    public final void finish() {
        // This flush also writes a partly filled last byte, which pushes freeBits past 32 by that
        // byte's unused bits. The zero bits written next bring it back to 32: for example, 3
        // pending bits give 29, the byte makes it 37, and 5 padding bits follow.
        emitBytes();

        if (lastWasFF) {
            writeBits(0, (freeBits - 1) % 8);
        } else {
            writeBits(0, freeBits % 8);
        }

        emitBytes();
        Diagnostics.assertTrue(freeBits == (4 * 8), "The number of free bits must be equal to 32 after all bits in the scan has been encoded.");
    }

    public final void writeOnes(int n) {
        writeBits((1 << n) - 1, n);
    }

    public final void writeBits(int value, int n) {
        // n must be below 32, and value must fit in its low n bits.
        Diagnostics.assertTrue(n < (4 * 8) && n >= 0, "The number of bits must be in range [0, 32).");
        int mask = ((1 << n) - 1);
        Diagnostics.assertTrue((value | mask) == mask, "Not used bits must be set to zero.");

        freeBits -= n;

        if (freeBits >= 0) {
            // When the value fits, it sits just below the bits already buffered.
            bitBuffer = (bitBuffer | ((value & 0xFFFFFFFFL) & 0xFFFFFFFFL) << (freeBits & 0x1F)) & 0xFFFFFFFFL;
            return;
        }

        // On overflow, the top bits that fit go in now, the flush makes room, and the low bits
        // follow. A flush adds at least 28 free bits, so a start of -31 can still be negative,
        // hence the second round. Example: with 28 bits used, a 10-bit write gives freeBits -6,
        // places 4 bits, emits 4 bytes and reaches 26; value<<26 then keeps only the low 6 bits
        // after the 32-bit mask.
        bitBuffer = (bitBuffer | ((value & 0xFFFFFFFFL) & 0xFFFFFFFFL) >> -freeBits) & 0xFFFFFFFFL;
        emitBytes();

        if (freeBits < 0) {
            bitBuffer = (bitBuffer | ((value & 0xFFFFFFFFL) & 0xFFFFFFFFL) >> -freeBits) & 0xFFFFFFFFL;
            emitBytes();
        }

        Diagnostics.assertTrue(freeBits >= 0, "The number of free bits must be equal to or greater than zero.");
        bitBuffer = (bitBuffer | ((value & 0xFFFFFFFFL) & 0xFFFFFFFFL) << (freeBits & 0x1F)) & 0xFFFFFFFFL;
    }

    public final void emitBytes() {
        // Writes up to four bytes from the top of the buffer while any bit is pending.
        for (int i = 0; i < 4 && freeBits < (4 * 8); i++) {
            byte b;

            // After 0xFF only 7 bits are written (bit stuffing).
            if (lastWasFF) {
                b = (byte) (((((bitBuffer & 0xFFFFFFFFL) >> 25) & 0xFFFFFFFFL) & 0xFF) & 0xFFFFFFFFL);
                output.writeByte(b);

                bitBuffer = ((bitBuffer & 0xFFFFFFFFL) << 7) & 0xFFFFFFFFL;
                freeBits += 7;
            } else {
                b = (byte) (((((bitBuffer & 0xFFFFFFFFL) >> 24) & 0xFFFFFFFFL) & 0xFF) & 0xFFFFFFFFL);
                output.writeByte(b);

                bitBuffer = ((bitBuffer & 0xFFFFFFFFL) << 8) & 0xFFFFFFFFL;
                freeBits += 8;
            }

            lastWasFF = (b & 0xFF) == 0xFF;
            byteCount++;
        }
    }

    public final int bytesWritten() {
        // Adds the bytes already written to the whole bytes still held in the buffer.
        return byteCount + ((4 * 8) - freeBits) / 8;
    }

}
