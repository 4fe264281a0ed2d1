/*
 * Wraps one Stream with a byte order fixed at construction. Every multi-byte value, single or in
 * an array, goes through readUnsigned or writeUnsigned, which share one 8-byte scratch buffer, so
 * calls on one instance must not overlap. Signed and unsigned variants use the same bytes and
 * differ only in the Java type returned.
 */
package com.aspose.python.pdf.internal.tiffio;

import com.aspose.python.pdf.internal.imageexceptions.ImageException;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.tiff.Rational;
import com.aspose.python.pdf.internal.tiff.SRational;

/**
 * Reads and writes the values of TIFF fields over a stream, in the file's byte order: 0x4949 ("II")
 * little-endian, 0x4D4D ("MM") big-endian. A new writer is little-endian. Arrays are read by element
 * count; rationals are a numerator followed by a denominator.
 */
public class TiffStreamWriter {
    public static final int LITTLE_ENDIAN = 0x4949;
    public static final int BIG_ENDIAN = 0x4D4D;

    private final Stream stream;
    private final boolean littleEndian;
    /**
     * Large enough for the widest value, a double; it is reused by every read and write.
     */
    private final byte[] buffer = new byte[8];

    public TiffStreamWriter(Stream stream) {
        this(stream, LITTLE_ENDIAN);
    }

    public TiffStreamWriter(Stream stream, int byteOrder) {
        this.stream = stream;
        // Only 0x4D4D selects big-endian; any other code, even an invalid one, gives
        // little-endian.
        this.littleEndian = byteOrder != BIG_ENDIAN;
    }

    public Stream getStream() {
        return stream;
    }

    public int getByteOrder() {
        return littleEndian ? LITTLE_ENDIAN : BIG_ENDIAN;
    }

    public long getPosition() {
        return stream.getPosition();
    }

    public void seek(long offset, int origin) {
        stream.seek(offset, origin);
    }

    public void skip(long count) {
        stream.seek(count, 1);
    }

    public int readUShort() {
        // Two bytes fit an int without sign, so the result is 0 to 65535.
        return (int) readUnsigned(2);
    }

    public long readUInt() {
        return readUnsigned(4);
    }

    public void readFully(byte[] values) {
        fill(values, values.length);
    }

    public byte[] readBytes(long count) {
        // count is narrowed to int, so it must fit, and a negative value makes the array creation
        // throw.
        byte[] values = new byte[(int) count];
        fill(values, values.length);
        return values;
    }

    public byte[] readSBytes(long count) {
        // These are the same bytes as readBytes; whether they are signed lies only in how the
        // caller reads Java's signed byte.
        return readBytes(count);
    }

    public short[] readShorts(long count) {
        short[] values = new short[(int) count];
        for (int i = 0; i < values.length; i++) {
            // The cast keeps the low 16 bits as signed, so 0xFFFF reads as -1.
            values[i] = (short) readUnsigned(2);
        }

        return values;
    }

    public int[] readUInt16Array(long count) {
        int[] values = new int[(int) count];
        for (int i = 0; i < values.length; i++) {
            values[i] = readUShort();
        }

        return values;
    }

    public int[] readInt32Array(long count) {
        int[] values = new int[(int) count];
        for (int i = 0; i < values.length; i++) {
            // The cast makes each value signed: 0xFFFFFFFF reads as -1, where readUInt32Array
            // gives 4294967295.
            values[i] = (int) readUnsigned(4);
        }

        return values;
    }

    public long[] readUInt32Array(long count) {
        long[] values = new long[(int) count];
        for (int i = 0; i < values.length; i++) {
            values[i] = readUInt();
        }

        return values;
    }

    public float[] readFloatArray(long count) {
        float[] values = new float[(int) count];
        for (int i = 0; i < values.length; i++) {
            // These are the raw IEEE 754 bits, put in order and then reinterpreted, not converted.
            values[i] = Float.intBitsToFloat((int) readUnsigned(4));
        }

        return values;
    }

    public double[] readDoubles(long count) {
        double[] values = new double[(int) count];
        for (int i = 0; i < values.length; i++) {
            values[i] = Double.longBitsToDouble(readUnsigned(8));
        }

        return values;
    }

    public Rational[] readRationals(long count) {
        Rational[] values = new Rational[(int) count];
        for (int i = 0; i < values.length; i++) {
            long numerator = readUInt();
            // The numerator comes first, then the denominator, four bytes each, so a rational
            // takes eight bytes; a zero denominator is read as it is.
            values[i] = new Rational(numerator, readUInt());
        }

        return values;
    }

    public SRational[] readSRationals(long count) {
        SRational[] values = new SRational[(int) count];
        for (int i = 0; i < values.length; i++) {
            int numerator = (int) readUInt();
            values[i] = new SRational(numerator, (int) readUInt());
        }

        return values;
    }

    public void writeUShort(int value) {
        writeUnsigned(value, 2);
    }

    public void writeUInt(long value) {
        writeUnsigned(value, 4);
    }

    public void writeInt32(int value) {
        // The int is widened with its sign and its low four bytes are written, so -1 becomes FF FF
        // FF FF.
        writeUnsigned(value, 4);
    }

    public void writeBytes(byte[] values) {
        stream.write(values, 0, values.length);
    }

    public void writeSBytes(byte[] values) {
        writeBytes(values);
    }

    public void write(short[] values) {
        // This works like writeInt32 at two bytes: a short of -1 is written as FF FF.
        for (short value : values) {
            writeUnsigned(value, 2);
        }
    }

    public void writeUInt16Array(int[] values) {
        for (int value : values) {
            writeUnsigned(value, 2);
        }
    }

    public void writeInt32Array(int[] values) {
        for (int value : values) {
            writeUnsigned(value, 4);
        }
    }

    public void writeUInt32Array(long[] values) {
        for (long value : values) {
            writeUnsigned(value, 4);
        }
    }

    public void writeFloats(float[] values) {
        for (float value : values) {
            writeUnsigned(Float.floatToIntBits(value), 4);
        }
    }

    public void write(double[] values) {
        for (double value : values) {
            writeUnsigned(Double.doubleToLongBits(value), 8);
        }
    }

    public void write(Rational[] values) {
        for (Rational value : values) {
            writeUnsigned(value.getNumerator(), 4);
            writeUnsigned(value.getDenominator(), 4);
        }
    }

    public void write(SRational[] values) {
        for (SRational value : values) {
            writeUnsigned(value.getNumerator(), 4);
            writeUnsigned(value.getDenominator(), 4);
        }
    }

    private long readUnsigned(int size) {
        fill(buffer, size);
        long value = 0;
        for (int i = 0; i < size; i++) {
            // The & 0xFF stops the byte's sign from spreading into value. For example, with bytes
            // 34 12, little-endian shifts by 0 then 8, giving 0x1234, while big-endian shifts by 8
            // then 0, giving 0x3412.
            value |= (long) (buffer[i] & 0xFF) << (8 * (littleEndian ? i : size - 1 - i));
        }

        return value;
    }

    private void writeUnsigned(long value, int size) {
        for (int i = 0; i < size; i++) {
            // Bytes are taken low first and placed from the front (little-endian) or from the back
            // (big-endian), so 0x1234 at size 2 gives 34 12 or 12 34. Bits above size bytes are
            // dropped.
            buffer[littleEndian ? i : size - 1 - i] = (byte) (value >> (8 * i));
        }

        stream.write(buffer, 0, size);
    }

    private void fill(byte[] target, int count) {
        int read = 0;
        while (read < count) {
            // A read may return fewer bytes than asked, so the loop keeps going. A result of 0 or
            // -1 counts as end of data, and bytes read so far stay in target.
            int n = stream.read(target, read, count - read);
            if (n <= 0) {
                throw new ImageException("Unexpected end of the TIFF stream.");
            }

            read += n;
        }
    }
}
