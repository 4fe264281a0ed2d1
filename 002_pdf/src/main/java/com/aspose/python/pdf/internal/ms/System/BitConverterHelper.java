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
}
