package com.aspose.python.pdf.internal.imaging.internal.bits;

/**
 * Bit operations on signed values.
 */
public final class BitOperations {
    private BitOperations() {
    }

    /**
     * Shifts right keeping the sign (a negative value stays negative), as the fixed-point colour
     * tables need.
     */
    public static int shiftRight(int value, int count) {
        return value >> count;
    }
}
