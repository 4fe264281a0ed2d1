package com.aspose.python.pdf.internal.ms.System;

/**
 * Numbers to and from their bytes in little-endian order (the .NET BitConverter on the usual
 * platforms).
 */
public final class BitConverterHelper {
    private BitConverterHelper() {
    }

    public static byte[] getBytes(long value) {
        byte[] b = new byte[8];
        for (int i = 0; i < 8; i++) {
            b[i] = (byte) (value >>> (8 * i));
        }
        return b;
    }

    /**
     * The 8 bytes from startIndex as an unsigned 64-bit number held in a long.
     */
    public static long toUInt64(byte[] data, int startIndex) {
        if (data == null) {
            throw new ArgumentNullException2("value");
        }
        if (startIndex < 0 || startIndex > data.length - 8) {
            throw new ArgumentOutOfRangeException3("startIndex");
        }
        long value = 0;
        for (int i = 7; i >= 0; i--) {
            value = (value << 8) | (data[startIndex + i] & 0xFFL);
        }
        return value;
    }

    public static byte[] toBytes(long value) {
        return getBytes(value);
    }

    public static byte[] toBytes(int value) {
        return new byte[]{(byte) value, (byte) (value >>> 8), (byte) (value >>> 16), (byte) (value >>> 24)};
    }

    public static int toInt32(byte[] data, int startIndex) {
        if (data == null) {
            throw new ArgumentNullException2("value");
        }
        if (startIndex < 0 || startIndex > data.length - 4) {
            throw new ArgumentOutOfRangeException3("startIndex");
        }
        return (data[startIndex] & 0xFF) | (data[startIndex + 1] & 0xFF) << 8 | (data[startIndex + 2] & 0xFF) << 16
                | (data[startIndex + 3] & 0xFF) << 24;
    }

    /** The 4 bytes from startIndex as a single-precision number. */
    public static float toSingle(byte[] data, int startIndex) {
        return Float.intBitsToFloat(toInt32(data, startIndex));
    }

    /** The 2 bytes from startIndex as a UTF-16 code unit. */
    public static char toChar(byte[] data, int startIndex) {
        if (data == null) {
            throw new ArgumentNullException2("value");
        }
        if (startIndex < 0 || startIndex > data.length - 2) {
            throw new ArgumentOutOfRangeException3("startIndex");
        }
        return (char) ((data[startIndex] & 0xFF) | (data[startIndex + 1] & 0xFF) << 8);
    }

    /**
     * The 4 bytes from startIndex as an unsigned 32-bit number.
     */
    public static long toUInt32(byte[] data, int startIndex) {
        return toInt32(data, startIndex) & 0xFFFFFFFFL;
    }

    public static long doubleToInt64Bits(double value) {
        return java.lang.Double.doubleToRawLongBits(value);
    }

    /**
     * Each byte as two upper-case hexadecimal digits, the pairs joined by '-' ("01-AB-FF").
     */
    public static String toHexString(byte[] data) {
        StringBuilder sb = new StringBuilder(data.length * 3);
        for (int i = 0; i < data.length; i++) {
            if (i > 0) {
                sb.append('-');
            }
            sb.append(Character.toUpperCase(Character.forDigit((data[i] >> 4) & 0xF, 16)))
                    .append(Character.toUpperCase(Character.forDigit(data[i] & 0xF, 16)));
        }
        return sb.toString();
    }
}
