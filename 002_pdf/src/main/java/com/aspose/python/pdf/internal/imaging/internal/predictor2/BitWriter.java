package com.aspose.python.pdf.internal.imaging.internal.predictor2;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.memory.MemoryScope;
import com.aspose.python.pdf.internal.ms.System.Disposable;

/**
 * Collects the bits of a lossless WebP bitstream, least significant bit first within each byte.
 */
public class BitWriter implements Disposable {
    private final MemoryScope memory;
    private byte[] data;
    private int length;
    private long bits;
    private int used;

    public BitWriter(int expectedSize, MemoryScope memory) {
        this.memory = memory;
        this.data = new byte[Math.max(expectedSize, 16)];
    }

    public MemoryScope getMemory() {
        return memory;
    }

    /**
     * Appends the low nbits bits of value (at most 24 at a time in the format's use).
     */
    public void writeBits(int value, int nbits) {
        if (nbits == 0) {
            return;
        }

        bits |= (value & ((1L << nbits) - 1)) << used;
        used += nbits;
        while (used >= 8) {
            put((byte) bits);
            bits >>>= 8;
            used -= 8;
        }
    }

    private void put(byte value) {
        if (length == data.length) {
            data = java.util.Arrays.copyOf(data, data.length * 2);
        }

        data[length++] = value;
    }

    /**
     * The number of whole bytes written so far.
     */
    public int getPosition() {
        return length;
    }

    /**
     * Pads the last partial byte with zero bits.
     */
    public void flush() {
        if (used > 0) {
            put((byte) bits);
            bits = 0;
            used = 0;
        }
    }

    public void writeTo(ByteStream output) {
        output.write(data, 0, length);
    }

    @Override
    public void dispose() {
        data = new byte[0];
        length = 0;
    }
}
