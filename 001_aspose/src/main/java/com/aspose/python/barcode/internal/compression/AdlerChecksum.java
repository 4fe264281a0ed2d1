/*
 * Computes the Adler-32 checksum incrementally. update takes a previous checksum (INITIAL_VALUE
 * for a fresh start), folds a byte range into it and returns the new 32-bit value. That value can
 * be passed to the next call to continue over further data. The two 16-bit halves are split apart,
 * summed in chunks, reduced modulo MODULUS and rejoined.
 */
package com.aspose.python.barcode.internal.compression;

public class AdlerChecksum {

    /**
     * Starting value: the low half s1 is 1 and the high half s2 is 0.
     */
    public static final long INITIAL_VALUE = 1;

    /**
     * Largest prime below 65536; both running sums are reduced by it.
     */
    private static final long MODULUS = 65521;

    /**
     * Chunk size in bytes: when s1 and s2 start a chunk below MODULUS, a chunk this long cannot
     * push s2 past 32 bits before it is reduced.
     */
    private static final int NMAX = 5552;

    public static long update(long adler, byte[] data, int offset, int length) {
        // A null array yields the starting value, not the checksum passed in; a length of zero or
        // less returns the passed checksum rebuilt from its halves.
        if (data == null) return AdlerChecksum.INITIAL_VALUE;
        // s1 is the low 16 bits of the previous checksum, and s2 on the next line is the high 16
        // bits.
        long s1 = adler & 0xFFFFFFFFL & 0xFFFF & 0xFFFFFFFFL & 0xFFFFFFFFL;
        long s2 = (adler & 0xFFFFFFFFL) >> 16 & 0xFFFFFFFFL & 0xFFFF & 0xFFFFFFFFL & 0xFFFFFFFFL;

        /* process input in NMAX sized chunks (this avoids an overflow)
         * and defer the modulus operations until each chunk is completed
         */
        while (length > 0) {
            // Take at most NMAX bytes now; the outer loop handles the rest in later passes.
            int rmax2 = (length < NMAX) ? length : NMAX;
            length -= rmax2;
            while (true) {
                // Sixteen bytes unrolled: each step adds one byte to the s1 chain and the new s1
                // to the s2 chain, ending in the assignments to s1 and s2.
                if (rmax2 >= 16) {
                    long tmp1 = (s1 & 0xFFFFFFFFL) + (data[offset++] & 255) & 0xFFFFFFFFL;
                    long tmp2 = (s2 & 0xFFFFFFFFL) + (tmp1 & 0xFFFFFFFFL) & 0xFFFFFFFFL;
                    long tmp3 = (tmp1 & 0xFFFFFFFFL) + (data[offset++] & 255) & 0xFFFFFFFFL;
                    long tmp4 = (tmp2 & 0xFFFFFFFFL) + (tmp3 & 0xFFFFFFFFL) & 0xFFFFFFFFL;
                    long tmp5 = (tmp3 & 0xFFFFFFFFL) + (data[offset++] & 255) & 0xFFFFFFFFL;
                    long tmp6 = (tmp4 & 0xFFFFFFFFL) + (tmp5 & 0xFFFFFFFFL) & 0xFFFFFFFFL;
                    long tmp7 = (tmp5 & 0xFFFFFFFFL) + (data[offset++] & 255) & 0xFFFFFFFFL;
                    long tmp8 = (tmp6 & 0xFFFFFFFFL) + (tmp7 & 0xFFFFFFFFL) & 0xFFFFFFFFL;
                    long tmp9 = (tmp7 & 0xFFFFFFFFL) + (data[offset++] & 255) & 0xFFFFFFFFL;
                    long tmp10 = (tmp8 & 0xFFFFFFFFL) + (tmp9 & 0xFFFFFFFFL) & 0xFFFFFFFFL;
                    long tmp11 = (tmp9 & 0xFFFFFFFFL) + (data[offset++] & 255) & 0xFFFFFFFFL;
                    long tmp12 = (tmp10 & 0xFFFFFFFFL) + (tmp11 & 0xFFFFFFFFL) & 0xFFFFFFFFL;
                    long tmp13 = (tmp11 & 0xFFFFFFFFL) + (data[offset++] & 255) & 0xFFFFFFFFL;
                    long tmp14 = (tmp12 & 0xFFFFFFFFL) + (tmp13 & 0xFFFFFFFFL) & 0xFFFFFFFFL;
                    long tmp15 = (tmp13 & 0xFFFFFFFFL) + (data[offset++] & 255) & 0xFFFFFFFFL;
                    long tmp16 = (tmp14 & 0xFFFFFFFFL) + (tmp15 & 0xFFFFFFFFL) & 0xFFFFFFFFL;
                    long tmp17 = (tmp15 & 0xFFFFFFFFL) + (data[offset++] & 255) & 0xFFFFFFFFL;
                    long tmp18 = (tmp16 & 0xFFFFFFFFL) + (tmp17 & 0xFFFFFFFFL) & 0xFFFFFFFFL;
                    long tmp19 = (tmp17 & 0xFFFFFFFFL) + (data[offset++] & 255) & 0xFFFFFFFFL;
                    long tmp20 = (tmp18 & 0xFFFFFFFFL) + (tmp19 & 0xFFFFFFFFL) & 0xFFFFFFFFL;
                    long tmp21 = (tmp19 & 0xFFFFFFFFL) + (data[offset++] & 255) & 0xFFFFFFFFL;
                    long tmp22 = (tmp20 & 0xFFFFFFFFL) + (tmp21 & 0xFFFFFFFFL) & 0xFFFFFFFFL;
                    long tmp23 = (tmp21 & 0xFFFFFFFFL) + (data[offset++] & 255) & 0xFFFFFFFFL;
                    long tmp24 = (tmp22 & 0xFFFFFFFFL) + (tmp23 & 0xFFFFFFFFL) & 0xFFFFFFFFL;
                    long tmp25 = (tmp23 & 0xFFFFFFFFL) + (data[offset++] & 255) & 0xFFFFFFFFL;
                    long tmp26 = (tmp24 & 0xFFFFFFFFL) + (tmp25 & 0xFFFFFFFFL) & 0xFFFFFFFFL;
                    long tmp27 = (tmp25 & 0xFFFFFFFFL) + (data[offset++] & 255) & 0xFFFFFFFFL;
                    long tmp28 = (tmp26 & 0xFFFFFFFFL) + (tmp27 & 0xFFFFFFFFL) & 0xFFFFFFFFL;
                    long tmp29 = (tmp27 & 0xFFFFFFFFL) + (data[offset++] & 255) & 0xFFFFFFFFL;
                    long tmp30 = (tmp28 & 0xFFFFFFFFL) + (tmp29 & 0xFFFFFFFFL) & 0xFFFFFFFFL;
                    s1 = (tmp29 & 0xFFFFFFFFL) + (data[offset++] & 255) & 0xFFFFFFFFL;
                    s2 = (tmp30 & 0xFFFFFFFFL) + (s1 & 0xFFFFFFFFL) & 0xFFFFFFFFL;
                    rmax2 -= 16;
                } else {
                    break;
                }
            }
            // Fewer than 16 bytes remain in this chunk, so add them one at a time.
            if (rmax2 != 0) {
                do {
                    s1 = (s1 & 0xFFFFFFFFL) + (data[offset++] & 255) & 0xFFFFFFFFL;
                    s2 = (s2 & 0xFFFFFFFFL) + (s1 & 0xFFFFFFFFL) & 0xFFFFFFFFL;
                } while (--rmax2 != 0);
            }
            // Reduce once per chunk, so each new chunk again starts with both sums under MODULUS.
            s1 = (s1 & 0xFFFFFFFFL) % MODULUS & 0xFFFFFFFFL;
            s2 = (s2 & 0xFFFFFFFFL) % MODULUS & 0xFFFFFFFFL;
        }
        // Rejoin with s2 in the high 16 bits and s1 in the low; e.g. starting from 1 with the
        // single byte 97, s1 = 98 and s2 = 98, giving 0x00620062.
        return (((s2 & 0xFFFFFFFFL) << 16) | s1) & 0xFFFFFFFFL & 0xFFFFFFFFL;
    }
}
