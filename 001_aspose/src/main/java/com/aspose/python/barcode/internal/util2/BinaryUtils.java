package com.aspose.python.barcode.internal.util2;

/**
 * Byte and name helpers of the font code.
 */
public final class BinaryUtils {
    private BinaryUtils() {
    }

    /**
     * Stores value at bytes[offset..offset+3], least significant byte first.
     */
    public static void writeInt(int value, byte[] bytes, int offset) {
        bytes[offset] = (byte) value;
        bytes[offset + 1] = (byte) (value >>> 8);
        bytes[offset + 2] = (byte) (value >>> 16);
        bytes[offset + 3] = (byte) (value >>> 24);
    }

    /**
     * Font names compare without regard to case; null equals only null.
     */
    public static boolean sameName(String left, String right) {
        return left == null ? right == null : left.equalsIgnoreCase(right);
    }
}
