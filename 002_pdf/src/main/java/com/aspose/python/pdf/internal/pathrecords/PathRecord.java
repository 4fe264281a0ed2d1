package com.aspose.python.pdf.internal.pathrecords;

/**
 * One 26-byte record of a Photoshop path resource. The first two bytes (big-endian) are the
 * selector: 0 and 3 give the knot count of a closed or open subpath, 1, 2, 4 and 5 a Bezier knot
 * (closed linked, closed unlinked, open linked, open unlinked), 6 the path fill rule, 7 the
 * clipboard bounds and 8 the initial fill rule. Records other than subpath lengths and knots are
 * kept as their bytes.
 */
public class PathRecord {
    public static final int RECORD_SIZE = 26;

    private final byte[] bytes;

    public PathRecord(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    protected PathRecord() {
        this.bytes = null;
    }

    public int getType() {
        return readShort(getBytes(), 0);
    }

    /**
     * The record as its 26 bytes.
     */
    public byte[] getBytes() {
        return bytes.clone();
    }

    static int readShort(byte[] data, int offset) {
        return (short) (((data[offset] & 0xFF) << 8) | (data[offset + 1] & 0xFF));
    }

    static void writeShort(byte[] data, int offset, int value) {
        data[offset] = (byte) (value >> 8);
        data[offset + 1] = (byte) value;
    }

    /**
     * A signed fixed-point number with 24 fraction bits.
     */
    static float readFixed(byte[] data, int offset) {
        int value = ((data[offset] & 0xFF) << 24) | ((data[offset + 1] & 0xFF) << 16)
                | ((data[offset + 2] & 0xFF) << 8) | (data[offset + 3] & 0xFF);
        return value / 16777216f;
    }

    static void writeFixed(byte[] data, int offset, float value) {
        int fixed = Math.round(value * 16777216f);
        data[offset] = (byte) (fixed >> 24);
        data[offset + 1] = (byte) (fixed >> 16);
        data[offset + 2] = (byte) (fixed >> 8);
        data[offset + 3] = (byte) fixed;
    }
}
