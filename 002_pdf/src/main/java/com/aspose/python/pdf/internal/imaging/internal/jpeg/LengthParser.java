package com.aspose.python.pdf.internal.imaging.internal.jpeg;

/**
 * Hashes coefficient blocks for the block cache.
 */
public final class LengthParser {
    private LengthParser() {
    }

    /**
     * A 64-bit FNV-1a hash of the values and their count.
     */
    public static long hash(short[] values) {
        long hash = 0xcbf29ce484222325L;
        for (short value : values) {
            hash ^= value & 0xff;
            hash *= 0x100000001b3L;
            hash ^= (value >> 8) & 0xff;
            hash *= 0x100000001b3L;
        }
        hash ^= values.length;
        hash *= 0x100000001b3L;
        return hash;
    }
}
