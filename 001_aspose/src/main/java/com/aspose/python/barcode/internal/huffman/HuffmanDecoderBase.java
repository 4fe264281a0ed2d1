/*
 * Supplies the bit-level machinery shared by Huffman decoders. It keeps a 32-bit buffer refilled
 * byte by byte from the MarkerReader with JPEG byte stuffing undone. Symbols are found through a
 * fast lookup table with a bit-by-bit canonical search as fallback, and coefficient bits are
 * sign-extended. At a restart it realigns to a byte and clears DC predictions. Bit-state helpers
 * take a one-element BitState array so changes reach the caller. When a marker interrupts the
 * data, markerHit is set and later reads get zero padding.
 */
package com.aspose.python.barcode.internal.huffman;

import com.aspose.python.barcode.internal.exceptions.BaseException;
import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.jpeg.JpegEncoderState;
import com.aspose.python.barcode.internal.jpeg.JpegTableSet;
import com.aspose.python.barcode.internal.jpeg.MarkerReader;
import com.aspose.python.barcode.internal.jpegcommon.JpegConstants;

public abstract class HuffmanDecoderBase {

    ////
// Implements JPEG Huffman decoding.
////
    protected final static int maxBits;
    protected final static int fillThreshold;
    private static final int[] EXTEND_OFFSETS;
    private static final int[] EXTEND_THRESHOLDS;

    static {
        maxBits = 32;
        // Equals 25: refilling stops once this many bits are buffered, so one more byte can never
        // push the count past 32.
        fillThreshold = maxBits - 7;

        // For size s the offset is -(2^s - 1) and the threshold is 2^(s-1); raw values below the
        // threshold start with a 0 bit and stand for negatives. Sizes 0 through 15 are covered.
        EXTEND_OFFSETS = new int[]{0, -1, -3, -7, -15, -31, -63, -127, -255, -511, -1023, -2047, -4095, -8191, -16383, -32767};
        EXTEND_THRESHOLDS = new int[]{0, 1, 2, 4, 8, 16, 32, 64, 128, 256, 512, 1024, 2048, 4096, 8192, 16384};
    }

    protected final MarkerReader source;
    protected JpegEncoderState frame;
    protected int restartCounter;
    protected BitState bitState = new BitState();
    /**
     * One entry per component id, reset to zero at every restart.
     */
    protected int[] dcPredictions; // Last DC values
    /**
     * Set when a marker was met while bits were still needed; decode stops reading coefficients
     * while it is true.
     */
    protected boolean markerHit = false;

    ////
// Initializes a new instance of the <see cref="HuffmanDecoderBase"/> class.
////
    protected HuffmanDecoderBase(JpegEncoderState frame) {
        this.frame = frame;
        this.source = this.frame.getReader();
        this.dcPredictions = new int[JpegConstants.COMPONENT_ID_COUNT];
    }

    public JpegEncoderState getFrame() {
        return frame;
    }

    ////
// Decodes a single MCU worth of data.
////
// <returns><see langword="true"/> if decoding succeeded; otherwise <see langword="false"/>.</returns>
    public abstract boolean decode(JpegTableSet items);
    ////
// Prepares the entropy decoder for the next segment of data.
////
    public abstract void prepare();

    /**
     * Decodes one symbol into symbol[0]; returns false when refilling fails or the slow search
     * gives a negative value.
     */
    public boolean decodeSymbol(com.aspose.python.barcode.internal.jpeg.HuffmanTable table, int[] symbol, BitState[] bitState) {
        int bitLength = 0;
        // The fast path needs FAST_LOOKUP_BITS bits buffered for a table peek; otherwise one
        // refill is tried first.
        boolean decodeBits = (bitState[0].bitCount < JpegConstants.FAST_LOOKUP_BITS);

        if ((decodeBits)) {
            if (!this.fillBits(bitState, 0)) {
                symbol[0] = -1;

                return false;
            }

            decodeBits = (bitState[0].bitCount < JpegConstants.FAST_LOOKUP_BITS);
            if (decodeBits) {
                // Still short after refilling, so the slow search starts from a 1-bit code.
                bitLength = 1;
            }
        }

        if (!decodeBits) {
            int peek = HuffmanDecoderBase.peekBits(JpegConstants.FAST_LOOKUP_BITS, bitState[0].copy());
            int fastLength;

            // A nonzero fast length means the whole code fits in the peeked bits, so the symbol
            // comes straight from the fast table and only that many bits are consumed.
            if ((fastLength = table.getFastLength()[peek]) != 0) {
                int[] bitCount = {bitState[0].bitCount};
                HuffmanDecoderBase.consumeCount(fastLength, bitCount);
                bitState[0].bitCount = bitCount[0];
                symbol[0] = table.getFastSymbol()[peek];

                return true;
            }

            // No short code matched, so the slow search goes on with longer codes.
            bitLength = JpegConstants.FAST_LOOKUP_BITS + 1;
        }

        symbol[0] = this.decodeHuffman(bitState, table, bitLength);

        if (symbol[0] < 0) {
            return false;
        }

        return true;
    }

    ////
// Performs Huffman entropy decoding.
////
    protected int decodeHuffman(BitState[] bitState, com.aspose.python.barcode.internal.jpeg.HuffmanTable table, int index) {
        int i = index;

        if (!this.ensureBits(i, bitState)) {
            return -1;
        }

        int code;
        int shifted;
        // Canonical search: the code gains one input bit per step until it is no greater than the
        // largest code of length i. Codes of one length are consecutive, so valuePointers[i] maps
        // the code to its place in symbols.
        for (code = HuffmanDecoderBase.takeBits(i, bitState); code > table.getMaxCode()[i]; code = shifted | HuffmanDecoderBase.takeBits(1, bitState), i++) {
            shifted = code << 1;

            if (!this.ensureBits(1, bitState)) {
                return -1;
            }
        }

        if ((i > 16)) {
            // No code of at most 16 bits matched
            return 0;
        }

        return table.getSymbols()[code + table.getValuePointers()[i]] & 0xff;
    }

    protected static int unsupportedTable(com.aspose.python.barcode.internal.jpeg.HuffmanTable table) {
        throw new NotImplementedException();
    }

    ////
// Attempts to ensure the buffer is filled with at least fillThreshold bits.
////
    protected boolean fillBits(BitState[] bitState, int count) {
        boolean decodeBits = false;

        // A pending marker means no more entropy data can be read.
        if ((source.getMarker() != 0)) {
            decodeBits = true;
        } else {
            while ((bitState[0].bitCount < HuffmanDecoderBase.fillThreshold)) {
                int[] nextByte = {0};
                source.readByte(nextByte);
                int readByte = nextByte[0];

                // Apply byte stuffing
                if ((readByte == 0xFF)) {
                    // Runs of 0xFF fill bytes are skipped until a byte other than 0xFF shows what
                    // follows.
                    do {
                        nextByte[0] = readByte;
                        source.readByte(nextByte);
                        readByte = nextByte[0];
                    }
                    while (readByte == 0xFF);

                    if ((readByte != 0x00)) {
                        // Update marker
                        source.setMarker(readByte);

                        decodeBits = true;

                        break;
                    } else {
                        // 0xFF 0x00 is a stuffed data byte: the zero is dropped and 0xFF enters
                        // the buffer.
                        readByte = 0xFF;
                    }
                }

                bitState[0].bits = (int) (bitState[0].bits << 8) | readByte;
                bitState[0].bitCount += 8;
            }
        }

        // Only when a marker blocked the read and too few bits remain is the buffer padded with
        // zero bits up to fillThreshold. decodeSymbol passes a count of 0, so its calls never pad.
        if ((decodeBits) && (count > bitState[0].bitCount)) {
            if (!this.markerHit) {
                this.markerHit = true;
            }

            bitState[0].bits <<= HuffmanDecoderBase.fillThreshold - bitState[0].bitCount;
            bitState[0].bitCount = HuffmanDecoderBase.fillThreshold;
        }

        // Returns true on every path; running out of data shows only through markerHit.
        return true;
    }

    /**
     * Maps size raw bits to a signed value: with size 4, raw 3 gives 3 - 15 = -12, and raw 12
     * stays 12.
     */
    protected static int extend(int val, int size) {
        if ((val < HuffmanDecoderBase.EXTEND_THRESHOLDS[size])) {
            val += HuffmanDecoderBase.EXTEND_OFFSETS[size];
        }

        return val;
    }

    ////
// Ensures there's enough bits in the buffer.
////
// <returns><see langword="true"/> if there was enough bits; otherwise <see langword="false"/>.</returns>

    protected boolean ensureBits(int count, BitState[] bitState) {
        return (bitState[0].bitCount >= count) || this.fillBits(bitState, count);
    }

    /**
     * Takes count bits from the top of the valid window: with bits 0b10110 and bitCount 5,
     * takeBits(3) leaves bitCount 2 and returns (22 >> 2) & 7 = 5. The mask also clears sign bits
     * left by the arithmetic shift.
     */
    protected static int takeBits(int count, BitState[] bitState) {
        bitState[0].bitCount -= count;

        return bitState[0].bits >> (bitState[0].bitCount) & ((1 << count) - 1);
    }

    /**
     * Same as takeBits but leaves bitCount unchanged.
     */
    protected static int peekBits(int count, BitState bitState) {
        return bitState.bits >> (bitState.bitCount - count) & ((1 << count) - 1);
    }

    protected static void consumeCount(int count, int[] bitCount) {
        bitCount[0] -= count;
    }

    ////
// Skips remaining bits in the buffer.
////
    protected void alignBits() {
        // Whole leftover bytes are reported as skipped and partial bits are dropped, so the reader
        // is byte-aligned for the restart marker.
        source.addSkipped(bitState.bitCount / 8);
        bitState.bitCount = 0;
    }

    ////
// Reads expected restart marker.
////
    protected void restart() {
        alignBits();

        // A missing restart marker aborts decoding with an exception.
        if (!source.readRestartMarker()) {
            throw new BaseException("Invalid jpeg marker");
        }

        for (int i = 0; (i < this.dcPredictions.length); i++)
            this.dcPredictions[i] = 0;

        this.restartCounter = this.frame.getScanCount();

        // markerHit is cleared only when no further marker is pending, so decoding resumes after a
        // valid restart.
        if ((source.getMarker() == 0)) {
            this.markerHit = false;
        }
    }
}
