package com.aspose.python.barcode.internal.jpeg3;

public class BitMasks {
    public static final int INT_BITS = 32;

    /** Returns 0xFFFFFFFF if value < 0, else 0. */
    public static int signMask(int value) {
        // The arithmetic shift copies the sign bit into every bit.
        return value >> (INT_BITS - 1);
    }

    /** Returns +1 if value >= 0, else -1. */
    public static int signOrOne(int value) {
        // OR with 1 turns 0 into +1 and leaves -1 unchanged.
        return (value >> (INT_BITS - 1)) | 1;
    }
}
