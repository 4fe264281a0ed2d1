/*
 * Computes a table-driven reflected 32-bit CRC. A 256-entry table is built once at class load, and
 * each instance keeps a running register, starting with all 32 bits set, plus a count of bytes
 * fed. update folds bytes in, and getValue returns the complemented register.
 */
package com.aspose.python.pdf.internal.imaging.internal.checksum;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.fileio.ByteStream;

public class Crc32 {

    private static final int BUFFER_SIZE = 8192;
    private static final long[] TABLE;
    private long crc = 4294967295L;
    private long count;

    static {
        // Each entry is its index shifted right eight times, xoring in the polynomial whenever the
        // bit shifted out is 1.
        final long polynomial = 3988292384L;
        TABLE = new long[256];
        for (long index = 0L; index < 256L; ++index) {
            long entry = index;
            for (long bit = 8L; bit > 0L; --bit) {
                if ((entry & 0x1L) == 0x1L) {
                    entry = (entry >> 1 ^ polynomial);
                } else {
                    entry >>= 1;
                }
            }
            Crc32.TABLE[(int)index] = entry;
        }
    }

    /**
     * The CRC of the next count bytes of the stream (fewer if it ends first), read from its position.
     */
    public static int compute(final ByteStream stream, final int count) {
        final Crc32 crc = new Crc32();
        // The buffer is at least one byte, so a zero or negative count still makes a valid buffer;
        // the loop then does nothing and the result is 0. Example: count 20000 reads chunks of
        // 8192, 8192 and 3616.
        final byte[] buffer = new byte[Math.max(1, Math.min(BUFFER_SIZE, count))];
        int left = count;
        while (left > 0) {
            final int read = stream.read(buffer, 0, Math.min(buffer.length, left));
            if (read <= 0) {
                break;
            }
            crc.update(buffer, 0, read);
            left -= read;
        }
        return crc.getValue();
    }

    public int getValue() {
        return (int)(~this.crc);
    }

    public long getCount() {
        return this.count;
    }

    /**
     * Works on a caller-held value and neither reads nor changes this instance's register or
     * count.
     */
    public int updateWithByte(final int value, final byte data) {
        return this.tableStep(value & 0xFFFFFFFFL, data);
    }

    public int computeFrom(final ByteStream stream) {
        return this.computeFromTo(stream, null);
    }

    public int computeFromTo(final ByteStream input, final ByteStream output) {
        if (input == null) {
            throw new ArgumentException("CompressorException: The input stream must not be null.");
        }
        final byte[] buffer = new byte[BUFFER_SIZE];
        final int bufferLength = buffer.length;
        // Only the count is zeroed; the register carries on from any earlier updates.
        this.count = 0L;
        int read = input.read(buffer, 0, bufferLength);
        if (output != null) {
            output.write(buffer, 0, read);
        }
        while (read > 0) {
            this.update(buffer, 0, read);
            read = input.read(buffer, 0, bufferLength);
            if (output != null) {
                output.write(buffer, 0, read);
            }
        }
        return (int)(~this.crc);
    }

    /**
     * Adds the bytes to the checksum and gives it.
     */
    public int compute(final byte[] data) {
        this.update(data, 0, data.length);
        return this.getValue();
    }

    public void update(final byte[] buffer, final int offset, final int length) {
        if (buffer == null) {
            throw new ArgumentException("CompressorException: The data buffer must not be null.");
        }
        for (int index = 0; index < length; ++index) {
            // Each byte indexes the table by its xor with the register's low byte, and the
            // register shifted right by 8 is xored with that entry.
            this.crc = (this.crc >> 8 ^ Crc32.TABLE[(int)((buffer[offset + index] & 0xFF ^ this.crc & 0xFFL) & 0xFFL)]);
        }
        this.count += length;
    }

    int tableStep(final long value, final byte data) {
        return (int)(Crc32.TABLE[(int)(((value ^ data & 0xFF) & 0xFFL))] ^ value >> 8);
    }
}
