/*
 * Decodes Huffman-coded symbols from an entropy-coded byte stream, keeping a bit window in
 * state[0]. fillBits pulls bytes from the shared JpegReader into the low end of index. It turns
 * 0xFF 0x00 back into a 0xFF data byte and stops at a marker. readBits, peekBits and skipBits take
 * bits from the top of that window. decodeSymbol tries a one-step table lookup and otherwise hands
 * off to decodeCode, which grows the code one bit at a time; extendSign turns raw bit fields into
 * signed values.
 */
package com.aspose.python.pdf.internal.jpeg4;

import com.aspose.python.pdf.internal.jpeg.JpegConstants;
import com.aspose.python.pdf.internal.jpeg2.HuffmanTable;
import com.aspose.python.pdf.internal.jpeg2.JpegBlockBuffer;
import com.aspose.python.pdf.internal.jpeg2.JpegCoefficients;
import com.aspose.python.pdf.internal.jpeg2.JpegReader;
import com.aspose.python.pdf.internal.ms.System.NotSupportedException3;

public abstract class DeflateDecoderBase {
    /**
     * Entry n is -(2^n - 1), the amount extendSign adds to map an n-bit field onto a negative
     * value; entry 0 is 0.
     */
    private static final int[] NEGATIVE_MASKS;

    static {
        int[] masks = new int[16];
        masks[0] = 0;
        masks[1] = -1;
        masks[2] = -3;
        masks[3] = -7;
        masks[4] = -15;
        masks[5] = -31;
        masks[6] = -63;
        masks[7] = -127;
        masks[8] = -255;
        masks[9] = -511;
        masks[10] = -1023;
        masks[11] = -2047;
        masks[12] = -4095;
        masks[13] = -8191;
        masks[14] = -16383;
        masks[15] = -32767;
        NEGATIVE_MASKS = masks;
    }
    /**
     * Entry n is 2^(n-1), the smallest n-bit field with its top bit set; n-bit fields below it
     * stand for negative values.
     */
    private static final int[] POSITIVE_MASKS;

    static {
        int[] thresholds = new int[16];
        thresholds[0] = 0;
        thresholds[1] = 1;
        thresholds[2] = 2;
        thresholds[3] = 4;
        thresholds[4] = 8;
        thresholds[5] = 16;
        thresholds[6] = 32;
        thresholds[7] = 64;
        thresholds[8] = 128;
        thresholds[9] = 256;
        thresholds[10] = 512;
        thresholds[11] = 1024;
        thresholds[12] = 2048;
        thresholds[13] = 4096;
        thresholds[14] = 8192;
        thresholds[15] = 16384;
        POSITIVE_MASKS = thresholds;
    }

    protected static final int BUFFER_BITS = 32;
    protected static final int MIN_BITS = 25;

    /**
     * Taken from input once, in the constructor, so replacing input later does not change where
     * bits are read from.
     */
    protected final JpegReader bitReader;

    protected JpegCoefficients input;

    protected final int[] symbolBuffer;

    protected DeflateDecoderBase(JpegCoefficients input) {
        this.input = input;
        this.bitReader = input.getReader();
        this.symbolBuffer = new int[JpegConstants.SYMBOL_COUNT];
    }

    public JpegCoefficients getInput() {
        return this.input;
    }

    public boolean decodeSymbol(HuffmanTable table, int[] result, DecodeState[] state) {
        int codeLength = 0;

        boolean slowPath = false;

        // If a refill still leaves fewer than LOOKAHEAD_BITS bits, the lookup table cannot be
        // used, and decodeCode starts from a one-bit code.
        if (state[0].bits < JpegConstants.LOOKAHEAD_BITS) {
            if (!this.fillBits(state, 0)) {
                result[0] = -1;
                return false;
            }

            if (state[0].bits < JpegConstants.LOOKAHEAD_BITS) {
                slowPath = true;
                codeLength = 1;
            }
        }

        if (!slowPath) {
            // Fast path: look the code up in the lookahead table.
            int lookup = this.peekBits(JpegConstants.LOOKAHEAD_BITS, state[0].copy());

            int length;

            // A nonzero length means the peeked bits begin with a complete code of that many bits,
            // and only those bits are consumed. Otherwise the code is longer than the lookahead,
            // so decodeCode resumes at LOOKAHEAD_BITS + 1 bits.
            if ((length = table.lookupLength()[lookup]) != 0) {
                int[] bits = new int[] { state[0].bits };

                this.skipBits(length, bits);
                state[0].bits = bits[0];
                result[0] = table.lookupSymbol()[lookup];
                return true;
            }

            codeLength = JpegConstants.LOOKAHEAD_BITS + 1;
        }

        result[0] = this.decodeCode(state, table, codeLength);
        if (result[0] < 0) {
            return false;
        }

        return true;
    }

    /**
     * Extends the code one bit at a time while it exceeds maxCodes for its current length. Returns
     * -1 if bits cannot be supplied and 0 if no code ends within 16 bits. Otherwise it returns the
     * symbol at valueOffsets[length] past the code, masked to 0..255.
     */
    protected int decodeCode(DecodeState[] state, HuffmanTable table, int minLength) {
        int length = minLength;
        int code;

        int shifted;

        if (!this.ensureBits(length, state)) {
            return -1;
        }

        for (code = this.readBits(length, state); code > table.maxCodes()[length];
             code = shifted | this.readBits(1, state),
                     length++) {
            shifted = code << 1;
            if (!this.ensureBits(1, state)) {
                return -1;
            }
        }

        if (length > 16) {
            return 0;
        }

        return table.symbols()[code + table.valueOffsets()[length]] & 255;
    }

    public abstract boolean processChunk(JpegBlockBuffer jpegBlockBuffer);

    public abstract void reset();

    protected static int unsupported(HuffmanTable table) {
        throw new NotSupportedException3();
    }

    /**
     * Reads only when the reader's buffered count is 0, and keeps reading until at least 25 bits
     * are held. Each pass adds 8 to a count below 25, so the count never passes 32 and still fits
     * in index.
     */
    protected boolean fillBits(DecodeState[] state, int minBits) {
        int value = 0;
        boolean markerFound = false;

        if (this.bitReader.getBufferedCount() == 0) {
            while (state[0].bits < 25) {
                value = 0;
                int[] byteHolder = { 0 };
                this.bitReader.readByte(byteHolder);
                value = byteHolder[0];
                if (value == 255) {
                    do {
                        byteHolder[0] = value;
                        this.bitReader.readByte(byteHolder);
                        value = byteHolder[0];
                    } while (value == 255);

                    // 0xFF followed by 0x00 is a stuffed 0xFF byte; anything else is a marker.
                    if (value == 0) {
                        value = 255;
                    } else {
                        this.bitReader.unreadMarker(value);
                        markerFound = true;
                        break;
                    }
                }

                state[0].index = (state[0].index << 8) | value;
                state[0].bits += 8;
            }
        }

        // After a marker, a caller that needs more bits than are held gets zero bits shifted in up
        // to 25. For example, with 9 bits held and 16 wanted, index shifts left by 16.
        if (markerFound) {
            if (minBits > state[0].bits) {
                state[0].index <<= 25 - state[0].bits;
                state[0].bits = 25;
            }
        }

        return true;
    }

    /**
     * With length 3, field 2 is below 4, so 2 + (-7) gives -5, while field 6 is at least 4 and
     * stays 6. length must stay within 0..15 to index both tables.
     */
    protected static int extendSign(int value, int length) {
        if (value < POSITIVE_MASKS[length]) {
            value += NEGATIVE_MASKS[length];
        }

        return value;
    }

    protected boolean ensureBits(int count, DecodeState[] state) {
        if (state[0].bits < count) {
            return fillBits(state, count);
        }

        return true;
    }

    /**
     * Lowers bits first, then masks the count bits just below the new top. For example, with index
     * 0b1011 holding 4 bits, readBits(2) returns 0b10 = 2 and leaves 2 bits. Callers must first
     * ensure count bits are held.
     */
    protected static int readBits(int count, DecodeState[] state) {
        state[0].bits -= count;

        return (state[0].index >> state[0].bits) & ((1 << count) - 1);
    }

    protected static int peekBits(int count, DecodeState state) {
        return (state.index >> (state.bits - count)) & ((1 << count) - 1);
    }

    protected static void skipBits(int count, int[] bits) {
        bits[0] -= count;
    }
}
