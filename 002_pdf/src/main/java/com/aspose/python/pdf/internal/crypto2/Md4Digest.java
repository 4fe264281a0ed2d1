/*
 * Computes the 16-byte MD4 message digest of byte data. update moves bytes into a 64-byte buffer
 * and runs processBlock on each full block, which folds it into the four-word state. finish
 * appends padding and the 64-bit bit count, writes the state out little-endian, then resets so the
 * same instance can hash a new message. The digest overloads are one-shot wrappers that call
 * update and then finish. Working values sit in longs and are masked to 32 bits when read, since
 * Java has no unsigned int.
 */
package com.aspose.python.pdf.internal.crypto2;

import com.aspose.python.pdf.internal.ms.System.SystemArray;

import java.util.Arrays;

public class Md4Digest {
    /**
     * Chaining words a, b, c, d; they may carry bits above 32 after an addition, and each read
     * masks them off.
     */
    private long[] state = new long[4];
    private byte[] buffer = new byte[64];
    /**
     * Message length in bits: count[0] is the low 32 bits and count[1] the high 32 bits.
     */
    private long[] count = new long[2];
    /**
     * Sixteen little-endian words decoded from the block being processed, reused for every block.
     */
    private long[] block;
    private static final byte S11 = 3;
    private static final byte S12 = 7;
    private static final byte S13 = 11;
    private static final byte S14 = 19;
    private static final byte S21 = 3;
    private static final byte S22 = 5;
    private static final byte S23 = 9;
    private static final byte S24 = 13;
    private static final byte S31 = 3;
    private static final byte S32 = 9;
    private static final byte S33 = 11;
    private static final byte S34 = 15;
    /**
     * Output scratch array; finish returns a copy of it, so callers never share it.
     */
    private byte[] digest = new byte[16];

    public Md4Digest() {
        this.block = new long[16];
        this.reset();
    }

    public byte[] digest(byte[] input) {
        return this.digest(input, 0, input.length);
    }

    /**
     * Hashes only input[offset, offset + len) and resets afterwards, so any bytes passed earlier
     * to update are included in this result.
     */
    public byte[] digest(byte[] input, int offset, int len) {
        this.update(input, offset, len);
        return this.finish();
    }

    /**
     * Loads the standard MD4 starting words and clears the buffered and counted data; called from
     * the constructor and at the end of finish.
     */
    private void reset() {
        this.count[0] = 0L;
        this.count[1] = 0L;
        this.state[0] = 0x67452301L;
        this.state[1] = 0xEFCDAB89L;
        this.state[2] = 0x98BADCFEL;
        this.state[3] = 0x10325476L;
        Arrays.fill(this.buffer, 0, 64, (byte) 0);
        Arrays.fill(this.block, 0, 16, 0L);
    }

    public void update(byte[] input, int offset, int len) {
        // Bytes already waiting in the buffer: bit count divided by 8, mod 64. With 80 bits
        // counted, index is 10.
        int index = (int)((this.count[0] & 0xFFFFFFFFL) >> 3 & 0x3FL);
        // The sum is not masked, so count[0] can exceed 32 bits; the masked comparison below
        // detects that wrap and carries one into count[1].
        this.count[0] = (this.count[0] & 0xFFFFFFFFL) + (len << 3 & 0xFFFFFFFFL);
        if ((this.count[0] & 0xFFFFFFFFL) < (long)(len << 3)) {
            this.count[1] = this.count[1] + 1L;
        }
        // len >> 29 supplies the top bits of len * 8 that do not fit in the low word.
        this.count[1] = (this.count[1] & 0xFFFFFFFFL) + (len >> 29 & 0xFFFFFFFFL);
        int partLen = 64 - index;
        int i = 0;
        // Example: index 10 and len 60 give partLen 54; 54 bytes fill the buffer, which is
        // processed, i becomes 54, the loop does not run, and the last 6 bytes go to buffer[0..6).
        if (len >= partLen) {
            SystemArray.copyRange(SystemArray.wrap(input), offset, SystemArray.wrap(this.buffer), index, partLen);
            this.processBlock(this.state, this.buffer, 0);
            i = partLen;
            // Full 64-byte blocks are hashed straight from input with no copy into the buffer.
            while (i + 63 < len) {
                this.processBlock(this.state, input, offset + i);
                i += 64;
            }
            index = 0;
        }
        // Tail bytes that do not complete a block stay buffered until the next update or finish.
        SystemArray.copyRange(SystemArray.wrap(input), offset + i, SystemArray.wrap(this.buffer), index, len - i);
    }

    public byte[] finish() {
        // The bit count is captured before padding, because the update calls below raise count.
        byte[] bits = new byte[8];
        Md4Digest.toBytes(bits, this.count);
        long index = (this.count[0] & 0xFFFFFFFFL) >> 3 & 0x3FL;
        // Pads so that the length reaches 56 mod 64, leaving 8 bytes for the bit count. Index 5
        // gives 51 padding bytes and one final block; index 60 gives 60 and two blocks. padLen is
        // always between 1 and 120, so padding never returns null here.
        int padLen = (int)((index & 0xFFFFFFFFL) < 56L ? 56L - (index & 0xFFFFFFFFL) : 0x78L - (index & 0xFFFFFFFFL));
        this.update(Md4Digest.padding(padLen), 0, padLen);
        // These 8 bytes fill the block exactly to 64, so this update ends with the last
        // processBlock call.
        this.update(bits, 0, 8);
        Md4Digest.toBytes(this.digest, this.state);
        this.reset();
        return this.digest.clone();
    }

    /**
     * Returns 0x80 followed by zeros; the result is null when len is 0 or negative.
     */
    private static byte[] padding(int len) {
        if (len > 0) {
            byte[] comPadding = new byte[len];
            comPadding[0] = -128;
            return comPadding;
        }
        return null;
    }

    /**
     * Takes the bits of y where x is 1 and the bits of z where x is 0.
     */
    private static long funcF(long x, long y, long z) {
        return x & 0xFFFFFFFFL & y & 0xFFFFFFFFL | ~x & 0xFFFFFFFFL & z & 0xFFFFFFFFL;
    }

    /**
     * Majority function: each output bit is 1 when at least two of x, y, z have that bit set.
     */
    private static long funcG(long x, long y, long z) {
        return x & 0xFFFFFFFFL & y & 0xFFFFFFFFL | x & 0xFFFFFFFFL & z & 0xFFFFFFFFL | y & 0xFFFFFFFFL & z & 0xFFFFFFFFL;
    }

    private static long funcH(long x, long y, long z) {
        return x & 0xFFFFFFFFL ^ y & 0xFFFFFFFFL ^ z & 0xFFFFFFFFL;
    }

    private static long rotateLeft(long x, byte n) {
        // 32-bit left rotation by n; the shift amounts used (3 to 19) keep both shifts in range.
        return (x & 0xFFFFFFFFL) << (n & 0xFF & 0x1F) & 0xFFFFFFFFL | (x & 0xFFFFFFFFL) >> 32 - (n & 0xFF);
    }

    /**
     * Adds the round function and a message word to the target cell, then rotates it; cell is a
     * one-element array so the caller sees the update.
     */
    private static void round1Step(long[] cell, long a, long b, long c, long X, byte s) {
        cell[0] = (cell[0] & 0xFFFFFFFFL) + ((Md4Digest.funcF(a, b, c) & 0xFFFFFFFFL) + (X & 0xFFFFFFFFL));
        cell[0] = Md4Digest.rotateLeft(cell[0], s);
    }

    private static void round2Step(long[] cell, long a, long b, long c, long X, byte s) {
        // Same as round 1 but with the majority function and a fixed round constant added.
        cell[0] = (cell[0] & 0xFFFFFFFFL) + ((Md4Digest.funcG(a, b, c) & 0xFFFFFFFFL) + (X & 0xFFFFFFFFL) + 1518500249L);
        cell[0] = Md4Digest.rotateLeft(cell[0], s);
    }

    private static void round3Step(long[] cell, long a, long b, long c, long X, byte s) {
        cell[0] = (cell[0] & 0xFFFFFFFFL) + ((Md4Digest.funcH(a, b, c) & 0xFFFFFFFFL) + (X & 0xFFFFFFFFL) + 1859775393L);
        cell[0] = Md4Digest.rotateLeft(cell[0], s);
    }

    /**
     * Writes each word as 4 little-endian bytes; output.length must be 4 times the number of words
     * used (8 bytes from count, 16 from state).
     */
    private static void toBytes(byte[] output, long[] input) {
        int i = 0;
        int j = 0;
        while (j < output.length) {
            output[j] = (byte)(input[i] & 0xFFFFFFFFL);
            output[j + 1] = (byte)((input[i] & 0xFFFFFFFFL) >> 8);
            output[j + 2] = (byte)((input[i] & 0xFFFFFFFFL) >> 16);
            output[j + 3] = (byte)((input[i] & 0xFFFFFFFFL) >> 24);
            j += 4;
            ++i;
        }
    }

    /**
     * Reads 4 * output.length bytes from input at offset, least significant byte first, so the
     * input needs 64 bytes from offset for a 16-word block.
     */
    private static void fromBytes(long[] output, byte[] input, int offset) {
        int i = 0;
        int j = offset;
        while (i < output.length) {
            output[i] = (long)(input[j] & 0xFF) | ((long)(input[j + 1] & 0xFF) << 8 | ((long)(input[j + 2] & 0xFF) << 16 | (long)((input[j + 3] & 0xFF) << 24)));
            ++i;
            j += 4;
        }
    }

    /**
     * The four working variables are one-element arrays so each step can update one in place, and
     * each step rotates the roles a, d, c, b over them.
     */
    private void processBlock(long[] hash, byte[] buff, int offset) {
        long a = hash[0];
        long b = hash[1];
        long c = hash[2];
        long d = hash[3];
        Md4Digest.fromBytes(this.block, buff, offset);
        long[] A = new long[]{a};
        long[] B = new long[]{b};
        long[] C = new long[]{c};
        long[] D = new long[]{d};
        Md4Digest.round1Step(A, B[0], C[0], D[0], this.block[0], S11);
        Md4Digest.round1Step(D, A[0], B[0], C[0], this.block[1], S12);
        Md4Digest.round1Step(C, D[0], A[0], B[0], this.block[2], S13);
        Md4Digest.round1Step(B, C[0], D[0], A[0], this.block[3], S14);
        Md4Digest.round1Step(A, B[0], C[0], D[0], this.block[4], S11);
        Md4Digest.round1Step(D, A[0], B[0], C[0], this.block[5], S12);
        Md4Digest.round1Step(C, D[0], A[0], B[0], this.block[6], S13);
        Md4Digest.round1Step(B, C[0], D[0], A[0], this.block[7], S14);
        Md4Digest.round1Step(A, B[0], C[0], D[0], this.block[8], S11);
        Md4Digest.round1Step(D, A[0], B[0], C[0], this.block[9], S12);
        Md4Digest.round1Step(C, D[0], A[0], B[0], this.block[10], S13);
        Md4Digest.round1Step(B, C[0], D[0], A[0], this.block[11], S14);
        Md4Digest.round1Step(A, B[0], C[0], D[0], this.block[12], S11);
        Md4Digest.round1Step(D, A[0], B[0], C[0], this.block[13], S12);
        Md4Digest.round1Step(C, D[0], A[0], B[0], this.block[14], S13);
        Md4Digest.round1Step(B, C[0], D[0], A[0], this.block[15], S14);
        // Round 2 reads message words in column order 0, 4, 8, 12, 1, 5, and so on.
        Md4Digest.round2Step(A, B[0], C[0], D[0], this.block[0], S21);
        Md4Digest.round2Step(D, A[0], B[0], C[0], this.block[4], S22);
        Md4Digest.round2Step(C, D[0], A[0], B[0], this.block[8], S23);
        Md4Digest.round2Step(B, C[0], D[0], A[0], this.block[12], S24);
        Md4Digest.round2Step(A, B[0], C[0], D[0], this.block[1], S21);
        Md4Digest.round2Step(D, A[0], B[0], C[0], this.block[5], S22);
        Md4Digest.round2Step(C, D[0], A[0], B[0], this.block[9], S23);
        Md4Digest.round2Step(B, C[0], D[0], A[0], this.block[13], S24);
        Md4Digest.round2Step(A, B[0], C[0], D[0], this.block[2], S21);
        Md4Digest.round2Step(D, A[0], B[0], C[0], this.block[6], S22);
        Md4Digest.round2Step(C, D[0], A[0], B[0], this.block[10], S23);
        Md4Digest.round2Step(B, C[0], D[0], A[0], this.block[14], S24);
        Md4Digest.round2Step(A, B[0], C[0], D[0], this.block[3], S21);
        Md4Digest.round2Step(D, A[0], B[0], C[0], this.block[7], S22);
        Md4Digest.round2Step(C, D[0], A[0], B[0], this.block[11], S23);
        Md4Digest.round2Step(B, C[0], D[0], A[0], this.block[15], S24);
        // Round 3 reads message words in the order 0, 8, 4, 12, 2, 10, 6, 14, 1, 9, 5, 13, 3, 11,
        // 7, 15.
        Md4Digest.round3Step(A, B[0], C[0], D[0], this.block[0], S31);
        Md4Digest.round3Step(D, A[0], B[0], C[0], this.block[8], S32);
        Md4Digest.round3Step(C, D[0], A[0], B[0], this.block[4], S33);
        Md4Digest.round3Step(B, C[0], D[0], A[0], this.block[12], S34);
        Md4Digest.round3Step(A, B[0], C[0], D[0], this.block[2], S31);
        Md4Digest.round3Step(D, A[0], B[0], C[0], this.block[10], S32);
        Md4Digest.round3Step(C, D[0], A[0], B[0], this.block[6], S33);
        Md4Digest.round3Step(B, C[0], D[0], A[0], this.block[14], S34);
        Md4Digest.round3Step(A, B[0], C[0], D[0], this.block[1], S31);
        Md4Digest.round3Step(D, A[0], B[0], C[0], this.block[9], S32);
        Md4Digest.round3Step(C, D[0], A[0], B[0], this.block[5], S33);
        Md4Digest.round3Step(B, C[0], D[0], A[0], this.block[13], S34);
        Md4Digest.round3Step(A, B[0], C[0], D[0], this.block[3], S31);
        Md4Digest.round3Step(D, A[0], B[0], C[0], this.block[11], S32);
        Md4Digest.round3Step(C, D[0], A[0], B[0], this.block[7], S33);
        Md4Digest.round3Step(B, C[0], D[0], A[0], this.block[15], S34);
        // Adds the block result into the running state; the sum may exceed 32 bits until it is
        // masked on the next read.
        hash[0] = (hash[0] & 0xFFFFFFFFL) + (A[0] & 0xFFFFFFFFL);
        hash[1] = (hash[1] & 0xFFFFFFFFL) + (B[0] & 0xFFFFFFFFL);
        hash[2] = (hash[2] & 0xFFFFFFFFL) + (C[0] & 0xFFFFFFFFL);
        hash[3] = (hash[3] & 0xFFFFFFFFL) + (D[0] & 0xFFFFFFFFL);
    }
}
