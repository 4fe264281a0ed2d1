/*
 * Small integer helpers for rounded shifts, ceiling division and rounding up to a multiple.
 */
package com.aspose.python.pdf.internal.imaging.internal.jpeg;

public final class IntMath {

    private IntMath() {
    }

    public static int roundedShiftRight(int value, int bits) {
        // Adds half of 1 << bits before shifting, so the result rounds: (5 + 2) >> 2 = 1 and (6 +
        // 2) >> 2 = 2. bits must be at least 1.
        return (value + (1 << (bits - 1))) >> bits;
    }

    public static int ceilDivide(int numerator, int denominator) {
        return (numerator + denominator - 1) / denominator;
    }

    public static int arithmeticShift(int value, int bits) {
        return value >> bits;
    }

    public static int roundUpToMultiple(int value, int multiple) {
        int adjusted = value + multiple - 1;
        return adjusted - (adjusted % multiple);
    }
}
