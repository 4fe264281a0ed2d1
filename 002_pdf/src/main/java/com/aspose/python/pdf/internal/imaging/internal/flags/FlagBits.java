/*
 * Extracts the two low bytes of an int and tests single bits 16 to 21.
 */
package com.aspose.python.pdf.internal.imaging.internal.flags;

public final class FlagBits {
    public static int lowByte(int i) {
        return (i & 255);
    }

    public static int highByte(int i) {
        // For 4660, lowByte gives 52 and highByte gives 18.
        return (i & 65280) >> 8;
    }

    public static boolean isBit16Set(int i) {
        // Every mask here lies below the sign bit, so any nonzero result is positive and "> 0" is
        // equivalent to "!= 0".
        return (i & 65536) > 0;
    }

    public static boolean isBit17Set(int i) {
        return (i & 131072) > 0;
    }

    public static boolean isBit18Set(int i) {
        return (i & 262144) > 0;
    }

    public static boolean isBit19Set(int i) {
        return (i & 524288) > 0;
    }

    public static boolean isBit20Set(int i) {
        return (i & 1048576) > 0;
    }

    public static boolean isBit21Set(int i) {
        return (i & 2097152) > 0;
    }

    private FlagBits() {}
}
