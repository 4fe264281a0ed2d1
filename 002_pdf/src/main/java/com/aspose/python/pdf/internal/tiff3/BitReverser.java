package com.aspose.python.pdf.internal.tiff3;

/**
 * Reverses the bit order within bytes: TIFF FillOrder 2 stores the first pixel of a byte in its
 * lowest bit, so data is turned from and to the usual high-bit-first order byte by byte.
 */
public final class BitReverser {
    private static final byte[] TABLE = new byte[256];

    static {
        for (int i = 0; i < 256; i++) {
            TABLE[i] = (byte) (Integer.reverse(i) >>> 24);
        }
    }

    private BitReverser() {
    }

    public static void reverse(byte[] buffer, int offset, int length) {
        for (int i = offset; i < offset + length; i++) {
            buffer[i] = TABLE[buffer[i] & 0xFF];
        }
    }
}
