/*
 * Supplies the bit-level Huffman decoding that JPEG scan decoders share. It reads bytes from the
 * scan's BitStream into a BitBuffer, undoes 0xFF byte stuffing, stops at markers, and turns
 * Huffman codes and magnitude bits into values. Subclasses implement decodeBlock and reset and use
 * the bits field, the restart countdown and the DC predictors. Helpers take the buffer wrapped in
 * a one-element array so they can update it in place. A marker found while filling is stored on
 * the BitStream; later reads are padded with zero bits and set endOfData, and handleRestart clears
 * endOfData once the stream shows no pending marker.
 */
package com.aspose.python.pdf.internal.imaging.internal.jpeg4;

import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.internal.imaging.internal.encoder3.BitStream;
import com.aspose.python.pdf.internal.imaging.internal.security.BlockBuffer;
import com.aspose.python.pdf.internal.imaging.internal.encoder3.DecodeBlockStorage;
import com.aspose.python.pdf.internal.imaging.internal.encoder3.HuffmanTable;
import com.aspose.python.pdf.internal.imaging.internal.jpegcommon.JpegConstants;

public abstract class HuffmanDecoderBase {

    protected boolean endOfData;

    /**
     * negativeOffsets[n] is 1 - 2^n and powersOfTwo[n] is 2^(n-1); extend uses both for sizes 0 to
     * 15.
     */
    private static final int[] negativeOffsets = new int[] {
            0, -1, -3, -7, -15, -31, -63, -127, -255, -511, -1023,
            -2047, -4095, -8191, -16383, -32767
    };

    private static final int[] powersOfTwo = new int[] {
            0, 1, 2, 4, 8, 16, 32, 64, 128, 256, 512, 1024,
            2048, 4096, 8192, 16384
    };

    protected static final int MAX_BITS = 32;
    /**
     * Filling stops once 25 or more bits are buffered, so at most 32 bits are ever held and a
     * single int suffices.
     */
    protected static final int FILL_THRESHOLD = 25;

    protected final BitStream bitStream;
    /**
     * Indexed by frame component index and sized to MAX_COMPONENTS; handleRestart clears them.
     */
    protected int[] dcPredictors;

    protected DecodeBlockStorage scan;

    protected int restartCountdown;

    protected BitBuffer bits;

    protected HuffmanDecoderBase(DecodeBlockStorage scan) {
        bits = new BitBuffer();
        this.endOfData = false;

        this.scan = scan;

        bitStream = scan.getBitStream();
        dcPredictors = new int[JpegConstants.MAX_COMPONENTS];
    }

    public DecodeBlockStorage getScan() {
        return scan;
    }

    public boolean decodeSymbol(HuffmanTable table, int[] value, BitBuffer[] bits) {
        int i0 = 0;
        int i1 = 0;

        // With fewer than LOOKUP_BITS bits even after filling, the fast table cannot be used, so
        // the slow path starts at 1-bit codes.
        if (bits[0].bitCount < JpegConstants.LOOKUP_BITS) {
            if (!fillBits(bits, 0)) {
                value[0] = -1;
                return false;
            }

            if (bits[0].bitCount < JpegConstants.LOOKUP_BITS) {
                i0 = 1;
                i1 = 1;
            }
        }

        if (i1 == 0) {
            // Peeks on a copy, so the buffer is untouched when the lookup misses.
            int i = peekBits(JpegConstants.LOOKUP_BITS, bits[0].copy());
            int j;

            // A nonzero lookup length means the code fits in LOOKUP_BITS bits: only that many bits
            // are consumed and the value comes from the lookup table.
            if ((j = table.getLookupLength()[i]) != 0) {
                int[] count = new int[] { bits[0].bitCount };
                decrementCount(j, count);
                bits[0].bitCount = count[0];
                value[0] = table.getLookupValue()[i];
                return true;
            }

            // A miss means the code is longer than LOOKUP_BITS, so the slow search begins at
            // LOOKUP_BITS + 1 bits.
            i0 = JpegConstants.LOOKUP_BITS + 1;
        }

        value[0] = decodeSlow(bits, table, i0);

        if (value[0] < 0)
            return false;

        return true;
    }

    protected int decodeSlow(BitBuffer[] bits, HuffmanTable table, int i0) {
        int i1 = i0;

        if (!ensureBits(i1, bits))
            return -1;

        // Reads i0 bits as a code, then appends one bit at a time while the code exceeds the
        // largest code of the current length; valOffset maps the final code to its symbol index.
        int i = consumeBits(i1, bits);
        int t;

        while (i > table.getMaxCode()[i1]) {
            t = (i << 1);
            i1++;

            if (!ensureBits(1, bits)) {
                return -1;
            }

            i = t | consumeBits(1, bits);
        }

        // Codes longer than 16 bits yield symbol 0 instead of -1.
        if (i1 > 16) {
            return 0;
        }

        return table.getSymbols()[i + table.getValOffset()[i1]] & 0xFF;
    }

    public abstract boolean decodeBlock(BlockBuffer blockBuffer);

    public abstract void reset();

    /**
     * Always throws NotImplementedException, whatever table is passed.
     */
    protected static int notSupported(HuffmanTable table) {
        throw new NotImplementedException();
    }

    protected boolean fillBits(BitBuffer[] bits, int i1) {
        boolean c = false;
        int i0;

        // Bytes are read only while no marker is pending; if one already is, the method goes
        // straight to the padding check.
        if (bitStream.getMarker() == 0) {

            while (bits[0].bitCount < FILL_THRESHOLD) {
                i0 = 0;

                int[] temp = new int[] { i0 };
                bitStream.readByte(temp);
                i0 = temp[0];

                // 0xFF followed by 0 is a stuffed data byte; anything else is a marker
                if (i0 == 0xFF) {
                    // Further 0xFF fill bytes before a marker code are skipped.
                    do {
                        temp[0] = i0;
                        bitStream.readByte(temp);
                        i0 = temp[0];
                    } while (i0 == 0xFF);

                    if (i0 != 0) {
                        bitStream.setMarker(i0);
                        c = true;
                        break;
                    }

                    i0 = 0xFF;
                }

                // Example: bits 0x3 with bitCount 2 plus byte 0xA5 becomes 0x3A5 with bitCount 10;
                // older bits move toward the int's top, beyond bitCount.
                bits[0].bits = bits[0].bits << 8 | i0;
                bits[0].bitCount += 8;
            }
        } else {
            c = true;
        }

        // past a marker, pad the buffer with zero bits
        if (c && i1 > bits[0].bitCount) {
            if (!endOfData)
                endOfData = true;

            // Example: bitCount 5 with i1 9 shifts left by 20 and sets bitCount to 25, so the
            // reads that follow see zeros.
            bits[0].bits = bits[0].bits << (FILL_THRESHOLD - bits[0].bitCount);
            bits[0].bitCount = FILL_THRESHOLD;
        }

        // Returns true on every path; a marker shows up through endOfData and the zero padding
        // rather than through the result.
        return true;
    }

    protected static int extend(int i0, int i1) {
        // Example: extend(2, 3) gives 2 - 7 = -5 because 2 < 4, while extend(6, 3) stays 6.
        return i0 < powersOfTwo[i1] ? i0 + negativeOffsets[i1] : i0;
    }

    protected boolean ensureBits(int count, BitBuffer[] bits) {
        // Fills only when fewer than count bits are buffered.
        return bits[0].bitCount >= count || fillBits(bits, count);
    }

    protected static int consumeBits(int i0, BitBuffer[] z) {
        z[0].bitCount -= i0;
        // Takes the i0 bits just above the new bitCount, the oldest unread ones. Example: bits
        // 0xB6 (10110110), bitCount 8, i0 3 gives bitCount 5 and result 101 = 5.
        return (z[0].bits >> z[0].bitCount) & ((1 << i0) - 1);
    }

    protected static int peekBits(int i0, BitBuffer z) {
        // Same extraction as consumeBits but leaves bitCount unchanged.
        return (z.bits >> (z.bitCount - i0)) & ((1 << i0) - 1);
    }

    protected static void decrementCount(int value, int[] count) {
        count[0] -= value;
    }

    protected void alignToByte() {
        // The count of whole buffered bytes goes to skipBytes, and every buffered bit is dropped,
        // including any partial byte.
        bitStream.skipBytes(bits.bitCount / 8);
        bits.bitCount = 0;
    }

    protected void handleRestart() {
        alignToByte();

        // Throws when the stream reports an invalid marker at a restart point.
        if (!bitStream.isMarkerValid())
            throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.Exception("Invalid jpeg marker");

        // DC differences start again from zero after each restart marker, as the encoder does by
        // clearing lastDc.
        for (int i = 0; i < dcPredictors.length; i++) {
            dcPredictors[i] = 0;
        }

        restartCountdown = scan.getRestartInterval();

        // endOfData is cleared only when the stream shows no pending marker.
        if (bitStream.getMarker() == 0) {
            endOfData = false;
        }
    }
}
