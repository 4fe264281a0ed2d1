package com.aspose.python.pdf.internal.imaging.internal.webp;

/**
 * Little-endian reads and writes of small integers in byte arrays, and unsigned clipping, as the
 * VP8 decoder uses them.
 */
public final class BinaryUtils {
    private BinaryUtils() {
    }

    /**
     * Reads the first three bytes as an unsigned little-endian value.
     */
    public static int readUInt24LE(byte[] data) {
        return (data[0] & 0xFF) | (data[1] & 0xFF) << 8 | (data[2] & 0xFF) << 16;
    }

    /**
     * Reads the first two bytes as an unsigned little-endian value.
     */
    public static int readUInt16LE(byte[] data) {
        return (data[0] & 0xFF) | (data[1] & 0xFF) << 8;
    }

    /**
     * Reads the first four bytes as a little-endian int.
     */
    public static int readInt32(byte[] data) {
        return (data[0] & 0xFF) | (data[1] & 0xFF) << 8 | (data[2] & 0xFF) << 16 | (data[3] & 0xFF) << 24;
    }

    /**
     * Writes value as four little-endian bytes at offset.
     */
    public static void writeInt32(byte[] data, int value, int offset) {
        data[offset] = (byte) value;
        data[offset + 1] = (byte) (value >> 8);
        data[offset + 2] = (byte) (value >> 16);
        data[offset + 3] = (byte) (value >> 24);
    }

    /**
     * Clips value to the range 0 to 2^bits - 1.
     */
    public static int clipUnsigned(int value, int bits) {
        int max = (1 << bits) - 1;
        return value < 0 ? 0 : value > max ? max : value;
    }
}
