/*
 * Holds two shared instances, one per byte order, that keep no state but that order. Each call
 * wraps the caller's array in a fresh ByteBuffer view set to the order. Decoders allocate the
 * result from the byte count and copy out through a typed view or by absolute index; the unsigned
 * ones widen each value by masking. Encoders write through the view into the caller's array in
 * place.
 */
package com.aspose.python.pdf.internal.imaging.internal.conversion;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Converts whole arrays of numbers to and from their bytes in one byte order. The decoders read
 * as many elements as the data holds; the encoders fill the buffer from its start, which must
 * hold the values' length times the element size.
 */
public final class ArrayConverters {
    /** Least significant byte first (Intel, TIFF "II"). */
    public static final ArrayConverters littleEndian = new ArrayConverters(ByteOrder.LITTLE_ENDIAN);

    /** Most significant byte first (Motorola, TIFF "MM"). */
    public static final ArrayConverters bigEndian = new ArrayConverters(ByteOrder.BIG_ENDIAN);

    private final ByteOrder order;

    private ArrayConverters(ByteOrder order) {
        this.order = order;
    }

    private ByteBuffer wrap(byte[] data) {
        // A new view per call starts at position 0, so each conversion begins at index 0. The view
        // shares the array, so encoder writes land in the caller's buffer.
        return ByteBuffer.wrap(data).order(this.order);
    }

    public double[] decodeDoubles(byte[] data) {
        // Integer division drops a partial element: 20 bytes give 2 doubles, and the last 4 bytes
        // are ignored.
        double[] values = new double[data.length / 8];
        wrap(data).asDoubleBuffer().get(values);
        return values;
    }

    public float[] decodeFloats(byte[] data) {
        float[] values = new float[data.length / 4];
        wrap(data).asFloatBuffer().get(values);
        return values;
    }

    public int[] decodeInts(byte[] data) {
        int[] values = new int[data.length / 4];
        wrap(data).asIntBuffer().get(values);
        return values;
    }

    public short[] decodeShorts(byte[] data) {
        short[] values = new short[data.length / 2];
        wrap(data).asShortBuffer().get(values);
        return values;
    }

    public int[] decodeUInt16s(byte[] data) {
        ByteBuffer buffer = wrap(data);
        int[] values = new int[data.length / 2];
        for (int i = 0; i < values.length; i++) {
            // The mask turns the signed short into 0 to 65535, so bytes FF FF read as 65535, not
            // -1.
            values[i] = buffer.getShort(i * 2) & 0xffff;
        }
        return values;
    }

    public long[] decodeUInt32s(byte[] data) {
        ByteBuffer buffer = wrap(data);
        long[] values = new long[data.length / 4];
        for (int i = 0; i < values.length; i++) {
            // Masking into a long keeps the full unsigned range: FF FF FF FF reads as 4294967295.
            values[i] = buffer.getInt(i * 4) & 0xffffffffL;
        }
        return values;
    }

    public void encodeInts(int[] values, byte[] buffer) {
        // A buffer shorter than 4 bytes per value makes the bulk put throw
        // BufferOverflowException.
        wrap(buffer).asIntBuffer().put(values);
    }

    public void encodeShorts(short[] values, byte[] buffer) {
        wrap(buffer).asShortBuffer().put(values);
    }

    public void encodeUInt16s(int[] values, byte[] buffer) {
        ByteBuffer target = wrap(buffer);
        for (int i = 0; i < values.length; i++) {
            // The cast keeps only the low 16 bits, so 65536 is written as 0.
            target.putShort(i * 2, (short) values[i]);
        }
    }

    public void encodeUInt32s(long[] values, byte[] buffer) {
        ByteBuffer target = wrap(buffer);
        for (int i = 0; i < values.length; i++) {
            target.putInt(i * 4, (int) values[i]);
        }
    }

    public void encodeFloats(float[] values, byte[] buffer) {
        wrap(buffer).asFloatBuffer().put(values);
    }

    public void encodeDoubles(double[] values, byte[] buffer) {
        wrap(buffer).asDoubleBuffer().put(values);
    }
}
