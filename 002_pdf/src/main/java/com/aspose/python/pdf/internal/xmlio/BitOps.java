package com.aspose.python.pdf.internal.xmlio;

import com.aspose.python.pdf.internal.ms.System.CLSCompliant;

/**
 * Byte-order and bit-manipulation helpers.
 */
public class BitOps {

    /**
     * Reverse byte order for a 32-bit int.
     *
     * @param i the value to reverse
     * @return the reversed value
     */
    public static int reverseBytes(final int i) {
        // Widening sign-extends, but reverseBytesLong masks to the low 32 bits and the int cast
        // restores the sign. 0x12345678 gives 0x78563412.
        final long value = BitOps.reverseBytesLong((long) i);
        return (int) (value & 0x00000000ffffffffL);
    }

    /**
     * Reverse the order of the low four bytes of a long.
     *
     * @param l the value to reverse
     * @return the reversed value
     */
    @CLSCompliant(false)
    public static long reverseBytesLong(final long l) {
        // Every byte is taken from the low 32 bits only. Higher bits of l are ignored, and the
        // result lies in 0 to 0xFFFFFFFF.
        final long b1 = (l & 0x00000000ffffffffL) & 0x000000ffL;
        final long b1p = (b1        << 8*3) & 0x00000000ffffffffL;
        final long b2 = (l & 0x00000000ffffffffL) & 0x0000ff00L;
        final long b2p = (b2        << 8*1) & 0x00000000ffffffffL;
        final long b3 = (l & 0x00000000ffffffffL) & 0x00ff0000L;
        final long b3p = (b3        >> 8*1);
        final long b4 = (l & 0x00000000ffffffffL) & 0xff000000L;
        final long b4p = (b4        >> 8*3);
        return b1p | b2p | b3p | b4p;
    }

    /**
     * Reverse byte order for a 16-bit short.
     *
     * @param i the value to reverse
     * @return the reversed value
     */
    public static short reverseBytesShort(final short i) {
        final int result = BitOps.swapBytes16(i);
        // The cast reinstates the sign: 0x0080 becomes 0x8000, which is -32768.
        return (short) (result & 0x0000ffff);
    }

    /**
     * Swap the two low bytes of an int.
     *
     * @param i the value to reverse
     * @return the reversed value
     */
    @CLSCompliant(false)
    public static int swapBytes16(final int i) {
        // The 0xffff mask drops the sign extension of a negative short, so the right shift moves
        // in zeros. 0x1234 gives 0x3412.
        return ((( i & 0x0000ffff) & 0x00ff) << 8) | ((( i & 0x0000ffff) & 0xff00) >> 8);
    }

    /**
     * Set or clear the given bits.
     *
     * @param values the value to change
     * @param bit the bits to set or clear
     * @param set whether to set or clear the bits
     * @return the value, with the bits set or cleared
     */

    public static int setBits(final int values, final int bit, final boolean set) {
        if (set) {
            return values | bit;
        }
        return values & ~bit;
    }

    /**
     * Is any bit set.
     *
     * @param values the value to test
     * @param m the mask to test
     * @return  whether any bit of the mask is set
     */
    public static boolean anyBitSet(final int values, final int m) {
        return (values & m) != 0;
    }

    /**
     * Bitwise xor for ints
     *
     * @param l the int1 to xor
     * @param r int2 to xor
     *
     * @return the int from XORing 2 ints
     */
    public static int xorBits(final int l, final int r) {
        return l ^ r;
    }

    /**
     * Count the set bits of an int by parallel summing.
     *
     * @param i the int to count bits for
     * @return the number of set bits
     */
    public static int bitCount(final int i) {
        final int m1  = 0x55555555; //01010101010101010101010101010101
        final int m2  = 0x33333333; //00110011001100110011001100110011
        final int m4  = 0x0f0f0f0f; //00001111000011110000111100001111
        final int m8  = 0x00ff00ff; //00000000111111110000000011111111
        final int m16 = 0x0000ffff; //00000000000000001111111111111111

        final int l1 = i & m1;
        // >> copies the sign bit, but the mask removes the copies, so negative inputs count
        // correctly: -1 gives 32.
        final int r1 = (i >> 1) & m1;
        // Each sum fits in its field, since 2 bits hold at most 2, so no carry spills into the
        // next field. Each later step doubles the field width.
        final int x1 = l1 + r1;

        final int l2 = x1 & m2;
        final int r2 = (x1 >> 2) & m2;
        final int x2 = l2 + r2;

        final int l4 = x2 & m4;
        final int r4 = (x2 >> 4) & m4;
        final int x4 = l4 + r4;

        final int l8 = x4 & m8;
        final int r8 = (x4 >> 8) & m8;
        final int x8 = l8 + r8;

        final int l16 = x8 & m16;
        final int r16 = (x8 >> 16) & m16;
        return l16 + r16;
    }


    /**
     * Count the set bits of a long by parallel summing.
     *
     * @param i the long to count bits for
     * @return the number of set bits
     */
    public static int bitCountLong(final  long i) {
        final long m1  = 0x5555555555555555L;
        final long m2  = 0x3333333333333333L;
        final long m4  = 0x0f0f0f0f0f0f0f0fL;
        final long m8  = 0x00ff00ff00ff00ffL;
        final long m16 = 0x0000ffff0000ffffL;
        final long m32 = 0x00000000ffffffffL;

        final long l1 = i & m1;
        final long r1 = (i >> 1) & m1;
        final long x1 = l1 + r1;

        final long l2 = x1 & m2;
        final long r2 = (x1 >> 2) & m2;
        final long x2 = l2 + r2;

        final long l4 = x2 & m4;
        final long r4 = (x2 >> 4) & m4;
        final long x4 = l4 + r4;

        final long l8 = x4 & m8;
        final long r8 = (x4 >> 8) & m8;
        final long x8 = l8 + r8;

        final long l16 = x8 & m16;
        final long r16 = (x8 >> 16) & m16;
        final long x16 = l16 + r16;

        final long l32 = x16 & m32;
        final long r32 = (x16 >> 32) & m32;
        final long x32 = l32 + r32;

        // The count is at most 64, so the int cast loses nothing.
        return (int) x32;
    }

}
