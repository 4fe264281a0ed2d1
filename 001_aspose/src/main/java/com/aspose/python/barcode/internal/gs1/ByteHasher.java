package com.aspose.python.barcode.internal.gs1;

/**
 * 64-bit FNV-1a hash of a byte or value array. Equal arrays hash alike; null hashes as an empty
 * array, and a null value as zero.
 */
public final class ByteHasher {
    private ByteHasher() {
    }

    public static long hash(byte[] data) {
        long hash = 0xcbf29ce484222325L;
        if (data != null) {
            for (byte b : data) {
                hash ^= b & 0xFF;
                hash *= 0x100000001b3L;
            }
        }
        return hash;
    }

    /**
     * Hashes each value's four bytes, low byte first.
     */
    public static long hash(Integer[] values) {
        long hash = 0xcbf29ce484222325L;
        if (values != null) {
            for (Integer value : values) {
                int v = value == null ? 0 : value;
                for (int shift = 0; shift < 32; shift += 8) {
                    hash ^= (v >>> shift) & 0xFF;
                    hash *= 0x100000001b3L;
                }
            }
        }
        return hash;
    }
}
