/*
 * Computes an Adler-32 checksum incrementally: update takes the value from an earlier call, or
 * INITIAL_VALUE, and folds in a byte range, so long input can be fed in pieces.
 */
package com.aspose.python.barcode.internal.rle;

final class Adler32 {
    /// Initial value of an Adler-32 checksum
    public static final long INITIAL_VALUE = 1L;

    /// Largest prime number smaller than 65536
    private static final long MODULUS = 65521L;

    /// Number of bytes summed between two reductions modulo MODULUS.
    private static final int NMAX = 5552;

    /**
     * Splits the running value into two 16-bit sums, adds each byte to sum1 and each new sum1 to
     * sum2, then packs sum2 high and sum1 low. Example: from 1 with the single byte 0x61, sum1
     * becomes 98 and sum2 98, giving 0x00620062.
     */
    public static long update(long adler, byte[] buf, int off, int len) {
        // A null buffer yields 1 regardless of adler; a len of 0 returns adler unchanged.
        if (buf == null)
            return 1L;

        long sum1 = adler & 0xffff;
        long sum2 = (adler >> 16) & 0xffff;

        int chunk;

        while (len > 0) {
            // At most NMAX bytes are summed before the modulo reductions below.
            chunk = (len < NMAX ? len : NMAX);
            len -= chunk;

            // Sixteen bytes per pass; the remainder under 16 goes through the byte loop below.
            while (chunk >= 16) {
                sum1 += (buf[off++] & 0xff); sum2 += sum1;
                sum1 += (buf[off++] & 0xff); sum2 += sum1;
                sum1 += (buf[off++] & 0xff); sum2 += sum1;
                sum1 += (buf[off++] & 0xff); sum2 += sum1;
                sum1 += (buf[off++] & 0xff); sum2 += sum1;
                sum1 += (buf[off++] & 0xff); sum2 += sum1;
                sum1 += (buf[off++] & 0xff); sum2 += sum1;
                sum1 += (buf[off++] & 0xff); sum2 += sum1;
                sum1 += (buf[off++] & 0xff); sum2 += sum1;
                sum1 += (buf[off++] & 0xff); sum2 += sum1;
                sum1 += (buf[off++] & 0xff); sum2 += sum1;
                sum1 += (buf[off++] & 0xff); sum2 += sum1;
                sum1 += (buf[off++] & 0xff); sum2 += sum1;
                sum1 += (buf[off++] & 0xff); sum2 += sum1;
                sum1 += (buf[off++] & 0xff); sum2 += sum1;
                sum1 += (buf[off++] & 0xff); sum2 += sum1;
                chunk -= 16;
            }

            if (chunk != 0) {
                do {
                    sum1 += (buf[off++] & 0xff);
                    sum2 += sum1;
                } while (-- chunk != 0);
            }

            sum1 %= MODULUS;
            sum2 %= MODULUS;
        }

        return ((sum2 << 16) | sum1) & 0xffffffffL;
    }
}
