/*
 * Wraps a ByteStream in a BinaryReader and decodes big-endian fields: unsigned 16-, 32- and 64-bit
 * integers, and arrays of fixed-point values scaled to floats. The constructor rewinds the stream
 * to 0, so positions used by tag readers count from the stream start. Every read advances the one
 * stream position, which getPosition and setPosition let tag readers inspect and move to jump to
 * offsets or peek at signatures.
 */
package com.aspose.python.barcode.internal.icc;

import com.aspose.python.barcode.internal.arrays.ByteConverter;
import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.io.BinaryReader;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.util.Arrays;

public class TagReader {

    // initial capacity of arrays whose length is taken from the data
    private static final int INITIAL_ARRAY_CAPACITY = 4096;

    private BinaryReader reader;

    public TagReader(ByteStream stream) {
        // A stream that was already partly read is restarted from its beginning.
        stream.setPosition(0L);
        reader = new BinaryReader(stream);
    }

    public byte readByte() {
        return reader.readByte();
    }

    public int readUInt16() {
        return decodeUInt16(reader.readUInt16());
    }

    public long readUInt32() {
        return decodeUInt32(reader.readUInt32());
    }

    public long readUInt64() {
        return decodeUInt64(reader.readUInt64());
    }

    public byte[] readBytes(int count) {
        return reader.readBytes(count);
    }

    public float[] readUFixed8Array(int entries) {
        float[] result = new float[entries];
        for (int i = 0; i < entries; i++) {
            result[i] = NumberUtil.toSingle(readByte(), 6) / 255.0f;
        }
        return result;
    }

    public float[] readUFixed16Array(int entries) {
        // the array grows as values are actually read, so a declared count
        // larger than the stream holds fails on reading instead of allocating
        float[] result = new float[Math.min(entries, INITIAL_ARRAY_CAPACITY)];
        for (int i = 0; i < entries; i++) {
            if (i == result.length) {
                result = Arrays.copyOf(result, (int) Math.min((long) entries, 2L * result.length));
            }
            // E.g. 65535 gives 1.0 and 0 gives 0.
            result[i] = NumberUtil.toSingle(readUInt16(), 8) / 65535.0f; // 2^16 - 1
        }
        return result;
    }

    public float[] readS15Fixed16Array(int entries) {
        float[] result = new float[entries];
        for (int i = 0; i < entries; i++) {
            // Divided by 65536, so a raw 65536 gives 1.0 and 98304 gives 1.5.
            result[i] = NumberUtil.toInt32(readUInt32(), 10) / 65536.0f; // 2^16
        }
        return result;
    }

    public long[] readUInt32Array(int entries) {
        long[] result = new long[entries];
        for (int i = 0; i < entries; i++) {
            result[i] = readUInt32();
        }
        return result;
    }

    public void close() {
        reader.closeReader();
    }

    // values are stored big-endian, so the bytes are swapped
    private static int decodeUInt16(int v) {
        // b[0] becomes the high byte and b[1] the low byte of the result.
        byte[] b = ByteConverter.getBytes(v);
        return NumberUtil.toUInt16(
                 Integer.valueOf((NumberUtil.toInt32(Byte.valueOf(b[0]), 6) << 8) | NumberUtil.toInt32(Byte.valueOf(b[1]), 6)), 9);
    }

    private static long decodeUInt32(long v) {
        byte[] b = ByteConverter.getBytesUInt32(v);
        // All four bytes are reversed before reading back, e.g. 01 02 03 04 becomes 04 03 02 01.
        SystemArray.reverse(SystemArray.wrap(b));
        return ByteConverter.toUInt32(b, 0);
    }

    private static long decodeUInt64(long v) {
        byte[] b = ByteConverter.getBytesUInt64(v);
        SystemArray.reverse(SystemArray.wrap(b));
        return ByteConverter.toUInt64(b, 0);
    }

    public long getPosition() {
        // Position of the stream shared with the BinaryReader; setPosition moves that same stream.
        return reader.getBaseStream().getPosition();
    }

    public void setPosition(long value) {
        reader.getBaseStream().setPosition(value);
    }
}
