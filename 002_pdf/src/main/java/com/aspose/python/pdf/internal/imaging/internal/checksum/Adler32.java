/*
 * Computes an Adler-32 checksum over a byte range, continuing from a previous value. The low 16
 * bits hold the running byte sum and the high 16 bits the running sum of those sums, both kept
 * modulo 65521. update is static and stateless, so callers pass each returned value into the next
 * call, starting from ONE.
 */
package com.aspose.python.pdf.internal.imaging.internal.checksum;

final class Adler32
{
    public static final long ONE = 1L;
    private static final long MODULUS = 65521L;
    private static final int MAX_CHUNK = 5552;
    
    public static long update(long adler, byte[] buffer, int index, int length) {
        if (buffer == null) {
            // A null buffer yields 1, the starting value, whatever adler was passed in.
            return 1L;
        }
        long low = adler & 0xFFFFL;
        long high = adler >> 16 & 0xFFFFL;
        while (length > 0) {
            int chunk = (length < MAX_CHUNK) ? length : MAX_CHUNK;
            length -= chunk;
            // Unrolled by sixteen: sum carries the low half and total the high half, so each byte
            // adds to sum and each new sum adds to total. The tail loop below takes the last 0 to
            // 15 bytes of the chunk.
            for (; chunk >= 16; chunk -= 16) {
                long sum = low + (buffer[index++] & 0xFF);
                long total = high + sum;
                total += (sum += (buffer[index++] & 0xFF));
                total += (sum += (buffer[index++] & 0xFF));
                total += (sum += (buffer[index++] & 0xFF));
                total += (sum += (buffer[index++] & 0xFF));
                total += (sum += (buffer[index++] & 0xFF));
                total += (sum += (buffer[index++] & 0xFF));
                total += (sum += (buffer[index++] & 0xFF));
                total += (sum += (buffer[index++] & 0xFF));
                total += (sum += (buffer[index++] & 0xFF));
                total += (sum += (buffer[index++] & 0xFF));
                total += (sum += (buffer[index++] & 0xFF));
                total += (sum += (buffer[index++] & 0xFF));
                total += (sum += (buffer[index++] & 0xFF));
                total += (sum += (buffer[index++] & 0xFF));
                low = sum + (buffer[index++] & 0xFF);
                high = total + low;
            }
            if (chunk != 0) {
                do {
                    high += (low += (buffer[index++] & 0xFF));
                } while (--chunk != 0);
            }
            // Reducing once per chunk of at most MAX_CHUNK bytes keeps the sums small between
            // reductions. Example: adler 1 and the single byte 97 give low 98 and high 98, so the
            // result is 98 << 16 | 98.
            low %= MODULUS;
            high %= MODULUS;
        }
        return (high << 16 | low) & 0xFFFFFFFFL;
    }
}
