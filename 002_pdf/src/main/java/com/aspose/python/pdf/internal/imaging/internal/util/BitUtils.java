package com.aspose.python.pdf.internal.imaging.internal.util;

import com.aspose.python.pdf.internal.ms.System.CLSCompliant;

/**
 * Provides a static methods to work with bitwise operations.
 */
public final class BitUtils {

    /**
     * Reverse the sequence of bytes in int.
     *
     * @param value The value to transform.
     * @return The transformed value.
     */
    public static int reverseIntBytes(int value) {
        // Long masks keep 0xff000000 positive, so the top byte shifts down without sign extension.
        // Example: 0x12345678 becomes 0x78563412.
        final long mask255Long = 0xffL;
        final long mask16BitLong = 0xff0000L;
        final long mask8BitLong = 0xff00L;
        final long mask24BitLong = 0xff000000L;
        return (int) ((((value & mask255Long) << 24) | ((value & mask8BitLong) << 8) | ((value & mask16BitLong) >> 8)
                | ((value & mask24BitLong) >> 24)));
    }

    /**
     * Reverse the sequence of bytes in int.
     *
     * @param value The value to transform.
     * @return The transformed value.
     */
    @CLSCompliant(false)
    public static long reverseLongBytes(long value) {
        final long mask255Long = 0xffL;
        final long mask16BitLong = 0xff0000L;
        final long mask8BitLong = 0xff00L;
        final long mask24BitLong = 0xff000000L;
        // Only the low 32 bits are swapped; higher bits are discarded and the result is never
        // negative, e.g. 0x12345678L becomes 0x78563412L.
        return ((value & mask255Long) << 24) | ((value & mask8BitLong) << 8) | ((value & mask16BitLong) >> 8)
                | ((value & mask24BitLong) >> 24);
    }

    /**
     * Reverse the sequence of bytes in unsigned short transformed to short.
     *
     * @param value The value to transform.
     * @return The transformed value.
     */
    public static short reverseShortBytes(short value) {
        // Masking with 0xffff stops a negative short from sign-extending before the swap; (short)
        // 0x80FF becomes (short) 0xFF80.
        return (short) (reverseUnsignedShortBytes(value & 0xffff));
    }

    /**
     * Reverse the sequence of bytes in unsigned short.
     *
     * @param value The value to transform.
     * @return The transformed value.
     */
    @CLSCompliant(false)
    public static int reverseUnsignedShortBytes(int value) {
        // Bits above the low 16 are ignored, so the result is in 0..65535.
        return ((value & 0xff) << 8) | ((value & 0xff00) >> 8);
    }

    /**
     * Method that performs setting or clearing of required bits/fields, based on corresponding bit GroupMask and flag.
     *
     * @param bitMask Source bit GroupMask.
     * @param flag    Set value/behaviour selection flag. When the flag is true, then bitMask is set in output value, in otherwise all bit specified in bitMask are cleared.
     * @param value   Base value for setting or clearing operation.
     * @return Returns source value with performed operation.
     */
    public static int setOrClearBits(int value, int bitMask, boolean flag) {
        return flag ? (value | bitMask) : (value & ~bitMask);
    }

    /**
     * Determine if any bit is set in given reference bit
     *
     * @param groupMask bit GroupMask
     * @param referenceBit bit which should be checked
     * @return true if any bit is set in reference bit
     */
    public static boolean anyBitSet(int groupMask, int referenceBit) {
        // True when at least one bit overlaps, not only when every bit of referenceBit is set.
        return (groupMask & referenceBit) != 0;
    }

    /**
     * This method is intent to perform XOR between two values. XOR tables:
     * <p>
     * a    b    result
     * 0    0    0
     * 0    1    1
     * 1    0    1
     * 1    1    0
     *
     * @param a first value
     * @param b	second value
     * @return The xor result between a and b.
     */
    public static int xor(int a, int b) {
        return a ^ b;
    }

    public static int bitCount(int i) {
        // Parallel bit count: after this step each 2-bit field holds the count of its own two
        // bits.
        i = i - ((i >> 1) & 0x55555555);
        // Each 4-bit field now holds the count for its nibble, 0..4.
        i = (i & 0x33333333) + ((i >> 2) & 0x33333333);
        // Each byte now holds its own count, 0..8. The top bits are clear, so the signed shifts
        // below bring in no sign bits.
        i = (i + (i >> 4)) & 0x0f0f0f0f;
        i = i + (i >> 8);
        i = i + (i >> 16);
        // The total, at most 32, sits in the low byte; 0x3f drops the partial sums left in higher
        // bytes. bitCount(-1) is 32.
        return i & 0x3f;
    }

    public static int bitCountLong(long source) {
        long i = source;
        i = i - ((i >> 1) & 0x5555555555555555L);
        i = (i & 0x3333333333333333L) + ((i >> 2) & 0x3333333333333333L);
        i = (i + (i >> 4)) & 0x0f0f0f0f0f0f0f0fL;
        i = i + (i >> 8);
        i = i + (i >> 16);
        i = i + (i >> 32);
        return (int) (i & 0x7f);
    }

    /**
     * Hide the constructor
     */
    private BitUtils() {
    }
}
