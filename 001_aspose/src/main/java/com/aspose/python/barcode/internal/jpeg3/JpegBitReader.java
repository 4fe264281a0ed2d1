/*
 * Reads a bit stream from a StreamContainer, most significant bit first, through a 40000-byte
 * buffer into a 32-bit cache. The stuffed bit of each byte that follows 0xFF is dropped, and
 * reading stops at a marker. As a RowCodec it pulls rows from the RowBuffer stages in decodeRows
 * and ignores encodeRows. fastFill loads whole words while the next 0xFF, tracked in markerPos, is
 * at least four bytes away; otherwise fillBits compacts and refills the buffer byte by byte.
 * finish checks that the scan ends at a marker with only zero bits left over.
 */
package com.aspose.python.barcode.internal.jpeg3;

import com.aspose.python.barcode.internal.diagnostics.Diagnostics;
import com.aspose.python.barcode.internal.errors.ImageException;
import com.aspose.python.barcode.internal.imaging.StreamContainer;

public class JpegBitReader implements RowCodec {

    private static final int WORD_BITS = 32;
    private static final int BYTES_PER_WORD = 4;

    private final StreamContainer input;
    private RowBuffer[] components;
    private byte[] buffer;
    private int bufferPos;
    private int bufferEnd;
    /**
     * Unread bits are kept left-aligned in the low 32 bits; validBits counts them.
     */
    private long bitCache;
    private int validBits;
    /**
     * Position of the next 0xFF at or after bufferPos, set after each slow fill. It starts at 0,
     * so the first fill takes the slow path.
     */
    private int markerPos;

    public JpegBitReader(StreamContainer input) {
        this.input = input;
        this.buffer = new byte[40000];
        this.bufferPos = 0;
        this.bufferEnd = 0;
    }

    @Override
    public final void setStages(RowBuffer[] stages) {
        this.components = stages;
    }

    @Override
    public final void encodeRows(int component, byte[] rows, int scanoff, int scanlines, int offset) {
    }

    @Override
    public final void decodeRows(int component, byte[] rows, int scanoff, int scanlines, int offset) {
        components[component].takeRows(rows, scanoff, scanlines, offset);
    }

    @Override
    public final void finish() {
        // The scan must end with the byte at bufferPos being 0xFF, possibly after one readBit that
        // may refill the cache, and every cached bit must be zero; otherwise this throws.
        if ((buffer[bufferPos] & 0xFF) != 0xFF) {
            readBit();
            if ((buffer[bufferPos] & 0xFF) != 0xFF) {
                throw new ImageException("TooMuchCompressedData");
            }
        }
        if ((bitCache & 0xFFFFFFFFL) != 0) {
            throw new ImageException("TooMuchCompressedData");
        }
    }

    public final int available() {
        // Counts from the first byte whose bits are not wholly in the cache to the end of the
        // buffered data.
        int marker = findPreviousMarker();
        return bufferEnd - marker;
    }

    public final int readBits(int z) {
        // After a refill there must be at least z bits, or the data is treated as invalid. z must
        // be between 1 and 31, and the result is the top z bits.
        if (validBits < z) {
            fillBits();
            if (validBits < z) {
                throw new ImageException("InvalidCompressedData");
            }
        }
        Diagnostics.assertTrue(z != 0 && z <= validBits, "Invalid number of bits for reading.");
        Diagnostics.assertTrue(z < WORD_BITS, "Invalid number of bits for reading.");

        int result = (int) ((bitCache & 0xFFFFFFFFL) >> (WORD_BITS - z));
        skipBits(z);
        return result;
    }

    public final boolean readBit() {
        if (validBits <= 0) {
            fillBits();
        }

        boolean result = (bitCache & 0xFFFFFFFFL & (1L << 31)) != 0;
        skipBits(1);
        return result;
    }

    public final int readByte() {
        if (validBits < 8) {
            fillBits();
        }

        // Peeks at the top 8 bits without consuming them.
        return (int) ((bitCache & 0xFFFFFFFFL) >> (WORD_BITS - 8));
    }

    public final int readUnary() {
        // Returns the number of zeros before the next 1 and consumes them plus the 1. For example,
        // a cache starting 0001 returns 3 and uses 4 bits. With 16 leading zeros, 15 are skipped
        // and the rest are counted one bit at a time.
        int i = countLeadingZeros();

        if (i >= 0) {
            skipBits(i + 1);
            return i;
        } else {
            skipBits(15);
            i = 15;
            while (!readBit()) {
                i++;
            }
            return i;
        }
    }

    public final int readBitsLong(int z) {
        // Widths above 24 are split, because a fill only guarantees 24 cached bits. For example, z
        // 30 reads 6 bits, shifts them up 24, and adds the next 24.
        if (z <= 24) {
            return readBits(z);
        }
        return (readBits(z - 24) << 24) + readBits(24);
    }

    public final void skipBits(int z) {
        // No bounds check is made, so callers must not skip more than validBits.
        validBits -= z;
        bitCache = ((bitCache & 0xFFFFFFFFL) << (z & 0x1F)) & 0xFFFFFFFFL;
    }

    private void compactBuffer() {
        int remaining = bufferEnd - bufferPos;
        // The buffer is only compacted once 64 or fewer bytes remain; the leftover bytes move to
        // the front before reading more.
        if (remaining > 64) return;

        for (int i = 0; i < remaining; i++) {
            buffer[i] = buffer[bufferPos + i];
        }
        bufferEnd -= bufferPos;
        markerPos -= bufferPos;
        bufferPos = 0;

        int read = input.readInto(buffer, bufferEnd, buffer.length - remaining);
        bufferEnd += read;
    }

    private void fillBits() {
        // Precondition: at most 24 bits are cached.
        Diagnostics.assertTrue(validBits <= 24, "The number of valid bits should be less than or equal to 24.");

        if (fastFill()) return;

        compactBuffer();

        while (true) {
            if (bufferPos >= bufferEnd) {
                // End of data or a marker stops filling, and throws only if no bits are cached at
                // all.
                if (validBits <= 0) {
                    throw new ImageException("InvalidCompressedData");
                }
                return;
            }

            long value = buffer[bufferPos] & 0xFF;
            // 0xFF followed by a byte with the high bit set starts a marker.
            if ((value & 0xFFFFFFFFL) == 0xFF &&
                (bufferPos == bufferEnd - 1 || (buffer[bufferPos + 1] & 0xFF & 0x80) != 0)) {
                if (validBits <= 0) {
                    throw new ImageException("InvalidCompressedData");
                }
                return;
            }

            // Each new byte goes directly below the cached bits.
            bitCache = (bitCache | ((value & 0xFFFFFFFFL) << ((WORD_BITS - 8 - validBits) & 0x1F))) & 0xFFFFFFFFL;
            bufferPos++;
            validBits += 8;

            // The byte after 0xFF carries only 7 data bits.
            if ((value & 0xFFFFFFFFL) == 0xFF) {
                // After 0xFF, the next byte lands one bit higher, so its zero top bit overlaps the
                // 0xFF's last bit and only its low 7 bits add data.
                validBits--;
            }

            if (validBits >= WORD_BITS - 8) break;
        }

        markerPos = findMarker();
    }

    private int findMarker() {
        int searchPos;
        // Find marker position.
        for (searchPos = bufferPos; searchPos < bufferEnd && (buffer[searchPos] & 0xFF) != 0xFF; searchPos++) {
        }

        return searchPos;
    }

    private int countLeadingZeros() {
        // Ensures at least 16 bits are cached, then returns -1 if all 16 are zero.
        if (validBits < 16) {
            fillBits();
        }

        long v = bitCache;
        for (int i = 0; i < 16; i++) {
            if ((v & 0xFFFFFFFFL & (1L << 31)) != 0) {
                return i;
            }
            v = ((v & 0xFFFFFFFFL) << 1) & 0xFFFFFFFFL;
        }

        return -1;
    }

    private int findPreviousMarker() {
        int bitsToGo = validBits;
        int searchPos;
        for (searchPos = bufferPos; searchPos > 0; searchPos--) {
            // Walks back over the bytes still wholly in the cache, counting 7 bits for a byte
            // after 0xFF and 8 otherwise. For example, with 20 cached bits and no 0xFF it steps
            // back two bytes.
            int n = (buffer[searchPos - 1] & 0xFF) == 0xFF ? (BYTES_PER_WORD * 2 - 1) : (BYTES_PER_WORD * 2);
            if (bitsToGo < n) {
                break;
            }
            bitsToGo -= n;
        }

        return searchPos;
    }

    private boolean fastFill() {
        // Runs only when the four bytes contain no 0xFF, so no stuffing applies. Only whole bytes
        // are counted. For example, with validBits 5 it advances 3 bytes to 29 bits, and the 3
        // bits of the fourth byte that also land in the cache are written again with the same
        // values later.
        if (bufferPos < markerPos - (BYTES_PER_WORD - 1)) {
            bitCache = (bitCache | ((readWordAt(bufferPos) & 0xFFFFFFFFL) >> validBits)) & 0xFFFFFFFFL;
            int n = ((BYTES_PER_WORD * 8) - validBits) >> 3;
            bufferPos += n;
            validBits += n * 8;
            Diagnostics.assertTrue(validBits >= ((BYTES_PER_WORD * 8) - 8), "Condition validBits >= 24 is violated.");
            return true;
        }

        return false;
    }

    private long readWordAt(int pos) {
        // Big-endian unsigned word; pos+3 must be inside the buffer.
        return (((buffer[pos + 0] & 0xFF) << 24) |
                ((buffer[pos + 1] & 0xFF) << 16) |
                ((buffer[pos + 2] & 0xFF) << 8) |
                (buffer[pos + 3] & 0xFF)) & 0xFFFFFFFFL;
    }
}
