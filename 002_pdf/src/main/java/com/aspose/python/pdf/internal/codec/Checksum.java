package com.aspose.python.pdf.internal.codec;

/**
 * The Adler-32 checksum that ends zlib data (RFC 1950): two sums modulo 65521, the second in the
 * high 16 bits. compute continues from a previous value; 1 starts a new checksum.
 */
public class Checksum {
    private static final int MODULUS = 65521;

    public long compute(long adler, byte[] data, int offset, int length) {
        long a = adler & 0xFFFF;
        long b = (adler >>> 16) & 0xFFFF;
        for (int i = offset; i < offset + length; i++) {
            a = (a + (data[i] & 0xFF)) % MODULUS;
            b = (b + a) % MODULUS;
        }
        return (b << 16) | a;
    }
}
