/*
 * Static bit helpers: byte-order reversal for 32-bit and 16-bit values, setting and testing flags
 * in int masks, and counting set bits in ints and longs.
 */
package com.aspose.python.pdf.internal.units;

import com.aspose.python.pdf.internal.ms.System.NoTransform;

public class Bits {

    public static int reverseIntBytes(int input) {
        // Masking to an unsigned long keeps the sign bit from spreading, so 0x11223344 becomes
        // 0x44332211 and 0x80000000 becomes 0x00000080.
        return (int) reverseLongBytes(input & 0xFFFFFFFFL);
    }

    /**
     * Reverses the byte order of the low 32 bits.
     */
    @NoTransform(value = false)
    public static long reverseLongBytes(long input) {
        return (((input & 0x000000FFL) << 24)
                | ((input & 0x0000FF00L) << 8)
                | ((input & 0x00FF0000L) >> 8)
                | ((input & 0xFF000000L) >> 24)) & 0xFFFFFFFFL;
    }

    public static short reverseShortBytes(short input) {
        return (short) reverseUnsignedShortBytes(input & 0xFFFF);
    }

    @NoTransform(value = false)
    public static int reverseUnsignedShortBytes(int input) {
        // Swaps the two low bytes, so 0x1234 becomes 0x3412, and bits above 16 are ignored.
        return ((input & 0x00FF) << 8) | ((input & 0xFF00) >> 8) & 0xFFFF;
    }

    public static int setFlag(int flags, int flag, boolean value) {
        if (value)
            return flags | flag;
        return flags & ~flag;
    }

    public static boolean hasFlag(int flags, int mask) {
        // True when any bit of mask is set, not only when all of them are.
        return (flags & mask) != 0;
    }

    public static int xorBits(int a, int b) {
        return a ^ b;
    }

    public static int countSetBits(int value) {
        // Counts bits in parallel: first per 2-bit field, then per 4-bit field, then per byte. The
        // later shifts fold the byte counts into the low byte, and 0x3F keeps the result, at most
        // 32, in range; 0xFF gives 8.
        value = value - ((value >> 1) & 0x55555555);
        value = (value & 0x33333333) + ((value >> 2) & 0x33333333);
        value = (value + (value >> 4)) & 0x0f0f0f0f;

        value += value >> 8;
        value += value >> 16;

        return value & 0x3F;
    }

    public static int countSetBitsLong(long value) {
        // Each step adds neighbouring fields of 1, 2, 4, 8, 16 and 32 bits, and the masks discard
        // the sign bits that >> shifts in for negative values.
        value = (value & 0x5555555555555555L) + (value >> 1 & 0x5555555555555555L);
        value = (value & 0x3333333333333333L) + (value >> 2 & 0x3333333333333333L);
        value = (value & 0x0F0F0F0F0F0F0F0FL) + (value >> 4 & 0x0F0F0F0F0F0F0F0FL);
        value = (value & 0x00FF00FF00FF00FFL) + (value >> 8 & 0x00FF00FF00FF00FFL);
        value = (value & 0x0000FFFF0000FFFFL) + (value >> 16 & 0x0000FFFF0000FFFFL);
        value = (value & 0x00000000FFFFFFFFL) + (value >> 32 & 0x00000000FFFFFFFFL);
        return (int) value;
    }
}
