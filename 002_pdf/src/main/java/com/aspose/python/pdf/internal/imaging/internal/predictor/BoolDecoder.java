package com.aspose.python.pdf.internal.imaging.internal.predictor;

import com.aspose.python.pdf.internal.ms.System.Disposable;

/**
 * The VP8 boolean entropy decoder over one partition (RFC 6386, section 7). Each bool is read
 * with a probability of being 0, in 256ths. Past the end of the data it reads zero bytes.
 */
public class BoolDecoder implements Disposable {
    private byte[] data;
    private int position;
    private int value;
    private int range;
    private int bitCount;

    public BoolDecoder(byte[] data) {
        this.data = data;
        this.value = nextByte() << 8 | nextByte();
        this.range = 255;
        this.bitCount = 0;
    }

    private int nextByte() {
        return position < data.length ? data[position++] & 0xFF : 0;
    }

    /**
     * Reads one bool whose probability of being 0 is prob / 256; returns 0 or 1.
     */
    public final int readBool(int prob) {
        int split = 1 + ((range - 1) * prob >> 8);
        int bigSplit = split << 8;
        int result;
        if (value >= bigSplit) {
            result = 1;
            range -= split;
            value -= bigSplit;
        } else {
            result = 0;
            range = split;
        }

        while (range < 128) {
            value <<= 1;
            range <<= 1;
            if (++bitCount == 8) {
                bitCount = 0;
                value |= nextByte();
            }
        }

        return result;
    }

    public final byte readBoolByte(int prob) {
        return (byte) readBool(prob);
    }

    /**
     * Reads one bool with even odds.
     */
    public final byte readBit() {
        return (byte) readBool(128);
    }

    /**
     * Reads an unsigned value of the given number of bits, most significant first.
     */
    public final int readLiteral(int bits) {
        int result = 0;
        for (int i = 0; i < bits; i++) {
            result = result << 1 | readBool(128);
        }

        return result;
    }

    /**
     * Reads an optional signed value: a flag, then when it is set the magnitude in the given
     * number of bits and a sign bit. An absent value is 0.
     */
    public final int readSigned(int bits) {
        if (readBool(128) == 0) {
            return 0;
        }

        int magnitude = readLiteral(bits);
        return readBool(128) != 0 ? -magnitude : magnitude;
    }

    /**
     * Reads a value from a tree: tree[i + bit] is the next node, or minus the value at a leaf;
     * node i uses probs[i / 2].
     */
    public final int readTree(int[] tree, byte[] probs) {
        int i = 0;
        while ((i = tree[i + readBool(probs[i >> 1] & 0xFF)]) > 0) {
            // descends until a leaf
        }

        return -i;
    }

    /**
     * Reads the extra bits of a large coefficient, most significant first, one per probability
     * up to the terminating 0.
     */
    public final int readExtraBits(byte[] probs) {
        int result = 0;
        for (int i = 0; probs[i] != 0; i++) {
            result = result + result + readBool(probs[i] & 0xFF);
        }

        return result;
    }

    /**
     * Reads an updated motion vector probability: seven bits, doubled, or 1 for a zero value.
     */
    public final int readMvProb() {
        int value = readLiteral(7);
        return value != 0 ? value << 1 : 1;
    }

    @Override
    public void dispose() {
        data = new byte[0];
        position = 0;
    }
}
