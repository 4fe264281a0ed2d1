/*
 * Computes a 48-byte digest of the bytes passed to update, using a 64-bit word design with
 * 80-round compression. Bytes gather in an 8-byte buffer, each full buffer becomes one big-endian
 * word in schedule, and every 16 words trigger compress, which expands the schedule and folds 80
 * rounds into eight state words. doFinal pads, appends the length, compresses, writes out six
 * state words and then resets. Counters, buffer and state are instance fields, so one instance
 * hashes one message at a time.
 */
package com.aspose.python.pdf.internal.imaging.internal.crypto;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.GuidValue;

public class Sha512Digest extends WordDigest {
    /**
     * Every left shift and sum below is and-ed with mask so that results are cut back to mask's
     * bits.
     */
    private GuidValue mask = GuidValue.ALL_ONES;

    /**
     * Holds one 8-byte word, not a whole block; bufferOffset counts the bytes waiting in it.
     */
    private byte[] buffer;
    private int bufferOffset;
    /**
     * bitCountLow counts bytes, not bits, until doFinal multiplies it by 8; updateCount moves
     * anything above 61 bits into bitCountHigh.
     */
    private GuidValue bitCountHigh = new GuidValue("0");
    private GuidValue bitCountLow = new GuidValue("0");

    private GuidValue stateA;
    private GuidValue stateB;
    private GuidValue stateC;
    private GuidValue stateD;
    private GuidValue stateE;
    private GuidValue stateF;
    private GuidValue stateG;
    private GuidValue stateH;

    /**
     * Slots 0 to 15 receive message words and slots 16 to 79 are filled by compress; wordCount is
     * the next free message slot.
     */
    private GuidValue[] schedule = new GuidValue[80];
    private int wordCount;

    public Sha512Digest() {
        buffer = new byte[8];

        for (int i=0;i<80;i++)
            schedule[i] = new GuidValue("0");

        // Passes false because the field initializers and the loop above have already zeroed the
        // counters and the schedule.
        init(false);
    }

    private void init(boolean resetCounts) {
        stateA = new GuidValue("0xcbbb9d5dc1059ed8L");
        stateB = new GuidValue("0x629a292a367cd507L");
        stateC = new GuidValue("0x9159015a3070dd17L");
        stateD = new GuidValue("0x152fecd8f70e5939L");
        stateE = new GuidValue("0x67332667ffc00b31L");
        stateF = new GuidValue("0x8eb44a8768581511L");
        stateG = new GuidValue("0xdb0c2e0d64f98fa7L");
        stateH = new GuidValue("0x47b5481dbefa4fa4L");

        // Only reset clears these, so a reused instance starts again from an empty message.
        if (resetCounts) {
            bitCountHigh = new GuidValue("0");
            bitCountLow = new GuidValue("0");
            bufferOffset = 0;

            for (int i = 0; i < buffer.length; i++) {
                buffer[i] = 0;
            }

            wordCount = 0;

            for(int i=0;i!=schedule.length;i++)
                schedule[i] = new GuidValue("0");
        }
    }

    @Override
    public void reset() {
        init(true);
    }

    @Override
    protected void update(
            byte[] input,
            int inputOffset,
            int length) {
        // Finishes a partly filled buffer first so that the later bulk reads start on an 8-byte
        // word boundary.
        while ((bufferOffset != 0) && (length > 0)) {
            updateByte(input[inputOffset]);

            inputOffset++;
            length--;
        }

        // Strictly greater, so the last full word goes through updateByte; with 20 bytes and an
        // empty buffer, two words are read here (count +16) and 4 bytes are left buffered.
        while (length > buffer.length) {
            processBlock(input, inputOffset);

            inputOffset += buffer.length;
            length -= buffer.length;
            // processBlock does not count bytes, so the count is added here, while updateByte
            // counts its own.
            bitCountLow = GuidValue.add(bitCountLow,new GuidValue(String.valueOf(buffer.length)));
        }

        while (length > 0) {
            updateByte(input[inputOffset]);

            inputOffset++;
            length--;
        }
    }

    @Override
    protected byte[] doFinal() {
        // Add the pad bytes;
        updateCount();
        GuidValue low;
        GuidValue high;

        // Shifting by 3 turns the byte count into a bit count; updateCount has just made low
        // smaller than 2^61, so no bits are lost, and a 3-byte message gives 24.
        low = GuidValue.shiftLeft(bitCountLow,3);

        high = bitCountHigh;

        // A 0x80 marker followed by zeros until the current word is complete and stored; these
        // bytes raise bitCountLow too, but low was already taken.
        updateByte((byte) 128);

        while (bufferOffset != 0) {
            updateByte((byte) 0);
        }

        // For a 3-byte message the padded word is slot 0 and wordCount is 1, so slots 1 to 13 stay
        // zero and the length fills slots 14 and 15.
        setBitLength(low,high);

        compress();

        // Only stateA to stateF are written, 6 words of 8 bytes; stateG and stateH are left out.
        byte[] result = new byte[48];
        writeBigEndian(stateA, result, 0);
        writeBigEndian(stateB, result, 8);
        writeBigEndian(stateC, result, 16);
        writeBigEndian(stateD, result, 24);
        writeBigEndian(stateE, result, 32);
        writeBigEndian(stateF, result, 40);

        reset();

        return result;
    }

    private void updateByte(byte in) {
        buffer[bufferOffset++] = in;

        if (bufferOffset == buffer.length) {
            processBlock(buffer, 0);
            bufferOffset = 0;
        }

        bitCountLow = GuidValue.increment(bitCountLow);
    }

    private void processBlock(byte[] input, int inputOffset) {
        // Packs the eight bytes big-endian, first byte highest; the & 0xff stops negative Java
        // bytes from sign-extending, so bytes 01 to 08 give 0x0102030405060708.
        schedule[wordCount++] = (GuidValue.or(GuidValue.or(GuidValue.or(GuidValue.and(GuidValue.shiftLeft(new GuidValue(String.valueOf(input[inputOffset] & 0xff)), 56), mask), GuidValue.and(GuidValue.shiftLeft(new GuidValue(String.valueOf(input[inputOffset + 1] & 0xff)), 48), mask)), GuidValue.or(GuidValue.and(GuidValue.shiftLeft(new GuidValue(String.valueOf(input[inputOffset + 2] & 0xff)), 40), mask), GuidValue.and(GuidValue.shiftLeft(new GuidValue(String.valueOf(input[inputOffset + 3] & 0xff)), 32), mask))), GuidValue.or(GuidValue.or(GuidValue.and(GuidValue.shiftLeft(new GuidValue(String.valueOf(input[inputOffset + 4] & 0xff)), 24), mask), GuidValue.and(GuidValue.shiftLeft(new GuidValue(String.valueOf(input[inputOffset + 5] & 0xff)), 16), mask)), GuidValue.or(GuidValue.and(GuidValue.shiftLeft(new GuidValue(String.valueOf(input[inputOffset + 6] & 0xff)), 8), mask), GuidValue.and(new GuidValue(String.valueOf(input[inputOffset + 7] & 0xff)), mask)))));
        // Sixteen words make a 128-byte block; compress then sets wordCount back to 0.
        if (wordCount == 16) {
            compress();
        }
    }

    private void writeBigEndian(
            GuidValue v,
            byte[] out,
            int outOff) {
        // Reverses processBlock's packing, most significant byte first.
        out[outOff] = GuidValue.shiftRight(v,56).byteValue();
        out[outOff + 1] = GuidValue.shiftRight(v,48).byteValue();
        out[outOff + 2] = GuidValue.shiftRight(v,40).byteValue();
        out[outOff + 3] = GuidValue.shiftRight(v,32).byteValue();
        out[outOff + 4] = GuidValue.shiftRight(v,24).byteValue();
        out[outOff + 5] = GuidValue.shiftRight(v,16).byteValue();
        out[outOff + 6] = GuidValue.shiftRight(v,8).byteValue();
        out[outOff + 7] = v.byteValue();
    }

    private void updateCount() {
        // The limit is 2^61 - 1, the largest byte count whose bit count still fits in 64 bits.
        if (GuidValue.greaterThan(bitCountLow,new GuidValue("0x1fffffffffffffffL"))) {
            bitCountHigh = GuidValue.add(bitCountHigh,GuidValue.shiftRight(bitCountLow,61));
            bitCountLow = GuidValue.and(bitCountLow,new GuidValue("0x1fffffffffffffffL"));
        }
    }

    private void setBitLength(GuidValue low , GuidValue high) {
        // Inject the pad bit length words
        if (wordCount > 14) {
            compress();
        }

        schedule[14] = high;
        schedule[15] = low;
    }

    private void compress() {
        GuidValue[] W = schedule;
        GuidValue[] K = Sha512Constants.roundConstants;

        // Folds the byte count on every block, so bitCountLow is kept in range even for long
        // inputs.
        updateCount();

        // Expands 16 words to 80; each OR of a right shift with a masked left shift is a rotation
        // of W[t-2] or W[t-15], added to W[t-7] and W[t-16].
        for (int t = 16; t <= 79; ++t) {
            W[t] = GuidValue.and(GuidValue.add(GuidValue.add(GuidValue.and(GuidValue.xor(GuidValue.xor(GuidValue.or(GuidValue.shiftRight(W[t - 2], 19), GuidValue.and(GuidValue.shiftLeft(W[t - 2], 45), mask)), GuidValue.or(GuidValue.shiftRight(W[t - 2], 61), GuidValue.and(GuidValue.shiftLeft(W[t - 2], 3), mask))), GuidValue.shiftRight(W[t - 2], 6)), mask), W[t - 7]), GuidValue.add(GuidValue.and(GuidValue.xor(GuidValue.xor(GuidValue.or(GuidValue.shiftRight(W[t - 15], 1), GuidValue.and(GuidValue.shiftLeft(W[t - 15], 63), mask)), GuidValue.or(GuidValue.shiftRight(W[t - 15], 8), GuidValue.and(GuidValue.shiftLeft(W[t - 15], 56), mask))), GuidValue.shiftRight(W[t - 15], 7)), mask), W[t - 16])), mask);
        }

        GuidValue a = stateA;
        GuidValue b = stateB;
        GuidValue c = stateC;
        GuidValue d = stateD;
        GuidValue e = stateE;
        GuidValue f = stateF;
        GuidValue g = stateG;
        GuidValue h = stateH;

        for (int t = 0; t <= 79; t++) {
            // T1 sums three rotations of e, the bitwise choice between f and g by e, h, K[t] and
            // W[t]; T2 sums three rotations of a and the majority of a, b and c.
            GuidValue T1 = GuidValue.and(GuidValue.add(GuidValue.and(GuidValue.xor(GuidValue.xor(GuidValue.or(GuidValue.shiftRight(e, 14), GuidValue.and(GuidValue.shiftLeft(e, 50), mask)), GuidValue.or(GuidValue.shiftRight(e, 18), GuidValue.and(GuidValue.shiftLeft(e, 46), mask))), GuidValue.or(GuidValue.shiftRight(e, 41), GuidValue.and(GuidValue.shiftLeft(e, 23), mask))), mask), GuidValue.add(GuidValue.add(h, GuidValue.xor(GuidValue.and(GuidValue.and(e, mask), GuidValue.and(f, mask)), GuidValue.and(GuidValue.xor(e, mask), g))), GuidValue.add(GuidValue.and(K[t], mask), GuidValue.and(W[t], mask)))), mask);
            GuidValue T2 = GuidValue.and(GuidValue.add(GuidValue.and(GuidValue.xor(GuidValue.xor(GuidValue.or(GuidValue.shiftRight(a, 28), GuidValue.and(GuidValue.shiftLeft(a, 36), mask)), GuidValue.or(GuidValue.shiftRight(a, 34), GuidValue.and(GuidValue.shiftLeft(a, 30), mask))), GuidValue.or(GuidValue.shiftRight(a, 39), GuidValue.and(GuidValue.shiftLeft(a, 25), mask))), mask), GuidValue.xor(GuidValue.xor(GuidValue.and(GuidValue.and(a, mask), GuidValue.and(b, mask)), GuidValue.and(GuidValue.and(a, mask), GuidValue.and(c, mask))), GuidValue.and(GuidValue.and(b, mask), GuidValue.and(c, mask)))), mask);

            h = g;
            g = f;
            f = e;
            e = GuidValue.and(GuidValue.add(GuidValue.and(d, mask), GuidValue.and(T1, mask)), mask);
            d = c;
            c = b;
            b = a;
            a = GuidValue.and(GuidValue.add(GuidValue.and(T1, mask), GuidValue.and(T2, mask)), mask);
        }

        // The round results are added into the chaining state, so each block builds on all the
        // blocks before it.
        stateA = GuidValue.and(GuidValue.add(GuidValue.and(a, mask), GuidValue.and(stateA, mask)), mask);
        stateB = GuidValue.and(GuidValue.add(GuidValue.and(b, mask), GuidValue.and(stateB, mask)), mask);
        stateC = GuidValue.and(GuidValue.add(GuidValue.and(c, mask), GuidValue.and(stateC, mask)), mask);
        stateD = GuidValue.and(GuidValue.add(GuidValue.and(d, mask), GuidValue.and(stateD, mask)), mask);
        stateE = GuidValue.and(GuidValue.add(GuidValue.and(e, mask), GuidValue.and(stateE, mask)), mask);
        stateF = GuidValue.and(GuidValue.add(GuidValue.and(f, mask), GuidValue.and(stateF, mask)), mask);
        stateG = GuidValue.and(GuidValue.add(GuidValue.and(g, mask), GuidValue.and(stateG, mask)), mask);
        stateH = GuidValue.and(GuidValue.add(GuidValue.and(h, mask), GuidValue.and(stateH, mask)), mask);

        // Clearing wordCount and the schedule makes the next block start at slot 0, with unused
        // slots reading as zero, which the final padding block relies on.
        wordCount = 0;

        for(int i=0;i!=schedule.length;i++)
            schedule[i] = new GuidValue("0");
    }
}
