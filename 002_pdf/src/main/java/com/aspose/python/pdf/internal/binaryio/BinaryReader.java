/*
 * Reads little-endian numbers, byte runs and strings at absolute positions from either a byte
 * array slice or an OffsetStream, and keeps no read cursor of its own. Each typed read multiplies
 * the count by the element size, fetches that many bytes through readBytes and readBytesInto, then
 * hands them to a protected decode hook; BigEndianBinaryReader overrides the hooks to change byte
 * order. Single-value reads wrap the array reads and fall back to zero or null. Stream reads lock
 * the stream's sync root and restore its position, so the reader can share the stream with other
 * code.
 */
package com.aspose.python.pdf.internal.binaryio;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.fileio.ImageStream;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.HexFormat;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.imaging.internal.arrayutils.ByteArrayUtil;
import com.aspose.python.pdf.internal.imaging.internal.conversion.ArrayConverters;
import com.aspose.python.pdf.internal.imaging.internal.palette3.SynchronizedStream;
import com.aspose.python.pdf.internal.tiff.Rational;
import com.aspose.python.pdf.internal.tiff.SRational;

public class BinaryReader {
    private static final String COUNT_PARAM_NAME = "count";
    private static final String NEGATIVE_COUNT_MESSAGE = "Total bytes count is negative. ";
    /**
     * Null when the reader wraps a stream; every read checks this to choose the array path or the
     * stream path.
     */
    private final byte[] data;
    /**
     * Number of readable bytes: the slice length for arrays, or the stream length taken once at
     * construction.
     */
    private final long length;
    private OffsetStream stream;
    /**
     * When true, readBytes rejects reads past length and the typed reads reject negative counts.
     * When false, a read past the end leaves the tail of the buffer zero, and a negative count
     * yields null.
     */
    private boolean checkBounds = true;
    /**
     * Start of the slice within data, added to every position on the array path; it stays 0 for
     * stream readers.
     */
    private int offset;

    public BinaryReader(byte[] data) {
        this(data, 0, data != null ? data.length : 0);
    }

    /**
     * A null array passes a length of 0, so the three-argument constructor throws
     * ArgumentNullException itself.
     */
    public BinaryReader(byte[] data, int startIndex) {
        this(data, startIndex, data != null ? data.length - startIndex : 0);
    }

    public BinaryReader(byte[] data, int startIndex, int dataLength) {
        if (data == null) {
            throw new ArgumentNullException("data");
        } else if (startIndex < 0) {
            throw new ArgumentOutOfRangeException("startIndex", "The start index should be positive number.");
        } else if (startIndex >= data.length && dataLength > 0) {
            throw new ArgumentOutOfRangeException("startIndex", "The start index should be less than the byte array data length.");
        } else if (dataLength < 0) {
            throw new ArgumentOutOfRangeException("dataLength", "The data length should be positive number.");
        } else if (startIndex + dataLength > data.length) {
            throw new ArgumentOutOfRangeException("dataLength", "The data length is out of byte array bounds.");
        } else {
            this.data = data;
            this.offset = startIndex;
            this.length = (long) dataLength;
        }
    }

    /**
     * A stream-backed reader passes positions to the stream unchanged, and offset stays 0.
     */
    public BinaryReader(OffsetStream offsetStream) {
        this.stream = offsetStream;
        this.data = null;
        this.length = offsetStream.getLength();
    }

    public long getLength() {
        return this.length;
    }

    public boolean getCheckBounds() {
        return this.checkBounds;
    }

    public void setCheckBounds(boolean value) {
        this.checkBounds = value;
    }

    /**
     * Copies up to count bytes starting at position into array at arrayIndex and returns how many
     * were copied. The count is clipped at length: with length 10, position 8 and count 4,
     * bytesToRead = max(0, 4 - max(0, 12 - 10)) = 2, so only two bytes are copied and the rest of
     * array is left as it was. This method does not look at checkBounds.
     */
    public long readBytesInto(byte[] array, int arrayIndex, long position, long count) {
        if (array == null) {
            throw new ArgumentNullException("array");
        } else if (count + ((long) arrayIndex) > ((long) array.length)) {
            throw new ArgumentOutOfRangeException(COUNT_PARAM_NAME, "The number of bytes to retrieve exceeds the array bounds.");
        } else if (position < 0) {
            throw new ArgumentOutOfRangeException("position", "Incorrect position specified. Must be positive number.");
        } else {
            long newPos = position + ((long) this.offset);
            long bytesToRead = MathUtils.max(0L, count - MathUtils.max(0L, (position + count) - this.length));
            if (this.data != null) {
                if (bytesToRead > 0) {
                    System.arraycopy(this.data, (int) newPos, array, arrayIndex, (int) bytesToRead);
                }
            } else {
                // Locks the stream's sync root, remembers its position, seeks with origin 0 and
                // restores the old position afterwards, so other users of the same stream see no
                // change. A short read throws ArgumentOutOfRangeException before the position is
                // restored.
                synchronized (this.stream.getSyncRoot()) {
                    long oldPos = this.stream.getPosition();
                    this.stream.seek(position, 0);
                    if (((long) this.stream.read(array, arrayIndex, (int) bytesToRead)) != bytesToRead) {
                        throw new ArgumentOutOfRangeException(COUNT_PARAM_NAME, StringHelper.concat(new String[]{"Cannot read ", HexFormat.longToString(bytesToRead), " bytes from stream."}));
                    }
                    this.stream.setPosition(oldPos);
                }
            }
            return bytesToRead;
        }
    }

    /**
     * Allocates a new array of exactly count bytes and fills it through readBytesInto. Counts
     * above Integer.MAX_VALUE cannot fit a Java array and are refused. With checkBounds on, a read
     * past the end throws: length 10, position 8 and count 4 fail because 4 > 2. With checkBounds
     * off, it returns count bytes whose out-of-range tail is zero.
     */
    public byte[] readBytes(long position, long count) {
        if (count < 0 || count > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException(COUNT_PARAM_NAME, StringHelper.concat(new String[]{"Cannot read ", HexFormat.longToString(count), " bytes."}));
        }
        if (this.checkBounds && count > MathUtils.max(0L, this.length - position)) {
            throw new ArgumentOutOfRangeException(COUNT_PARAM_NAME, StringHelper.concat(new String[]{"Cannot read ", HexFormat.longToString(count), " bytes from data of length ", HexFormat.longToString(this.length), "."}));
        }
        byte[] buffer = new byte[((int) count)];
        readBytesInto(buffer, 0, position, count);
        return buffer;
    }

    public double readDouble(long offset) {
        double[] buffer = readDoubles(offset, 1);
        return (buffer == null || buffer.length != 1) ? 0.0d : buffer[0];
    }

    /**
     * Reads count doubles as count*8 bytes and decodes them with decodeDoubles. A negative count
     * gives a negative size, which throws when checkBounds is on and otherwise returns null; a
     * count of 0 reads an empty array. The other array reads below follow the same pattern with
     * their own element size.
     */
    public double[] readDoubles(long offset, long count) {
        double[] buffer = null;
        long size = count * 8;
        if (size < 0) {
            if (this.checkBounds) {
                throw new ArgumentOutOfRangeException(COUNT_PARAM_NAME, StringHelper.concat(new String[]{NEGATIVE_COUNT_MESSAGE, HexFormat.longToString(count), "x8=", HexFormat.longToString(size)}));
            }
        } else {
            byte[] rawData = readBytes(offset, size);
            if (rawData != null) {
                buffer = decodeDoubles(rawData);
            }
        }
        return buffer;
    }

    public float readFloat(long offset) {
        float[] buffer = readFloats(offset, 1);
        return (buffer == null || buffer.length != 1) ? 0.0f : buffer[0];
    }

    public float[] readFloats(long offset, long count) {
        float[] buffer = null;
        long size = count * 4;
        if (size < 0) {
            if (this.checkBounds) {
                throw new ArgumentOutOfRangeException(COUNT_PARAM_NAME, StringHelper.concat(new String[]{NEGATIVE_COUNT_MESSAGE, HexFormat.longToString(count), "x4=", HexFormat.longToString(size)}));
            }
        } else {
            byte[] rawData = readBytes(offset, size);
            if (rawData != null) {
                buffer = decodeFloats(rawData);
            }
        }
        return buffer;
    }

    public Rational readRational(long offset) {
        Rational[] buffer = readRationals(offset, 1);
        return (buffer == null || buffer.length != 1) ? null : buffer[0];
    }

    public SRational readSRational(long offset) {
        SRational[] buffer = readSRationals(offset, 1);
        return (buffer == null || buffer.length != 1) ? null : buffer[0];
    }

    /**
     * Each rational is two unsigned 32-bit values, numerator then denominator, so count rationals
     * take count*8 bytes, decoded into 2*count longs. For count 2 the longs are n0, d0, n1, d1,
     * and element i uses indices 2i and 2i+1. The UInt32 decoder is used so that subclasses apply
     * their byte order.
     */
    public Rational[] readRationals(long offset, long count) {
        Rational[] buffer = null;
        long size = count * 8;
        if (size < 0) {
            if (this.checkBounds) {
                throw new ArgumentOutOfRangeException(COUNT_PARAM_NAME, StringHelper.concat(new String[]{NEGATIVE_COUNT_MESSAGE, HexFormat.longToString(count), "x8=", HexFormat.longToString(size)}));
            }
        } else {
            byte[] rawData = readBytes(offset, size);
            if (rawData != null) {
                long[] data = decodeUInt32s(rawData);
                buffer = new Rational[((int) count)];
                for (int i = 0; ((long) i) < count; i++) {
                    buffer[i] = new Rational(data[i * 2], data[(i * 2) + 1]);
                }
            }
        }
        return buffer;
    }

    /**
     * Works like readRationals, but the pairs are decoded with decodeInts, so the numerator and
     * denominator are signed.
     */
    public SRational[] readSRationals(long offset, long count) {
        SRational[] buffer = null;
        long size = count * 8;
        if (size < 0) {
            if (this.checkBounds) {
                throw new ArgumentOutOfRangeException(COUNT_PARAM_NAME, StringHelper.concat(new String[]{NEGATIVE_COUNT_MESSAGE, HexFormat.longToString(count), "x8=", HexFormat.longToString(size)}));
            }
        } else {
            byte[] rawData = readBytes(offset, size);
            if (rawData != null) {
                int[] data = decodeInts(rawData);
                buffer = new SRational[((int) count)];
                for (int i = 0; ((long) i) < count; i++) {
                    buffer[i] = new SRational(data[i * 2], data[(i * 2) + 1]);
                }
            }
        }
        return buffer;
    }

    public byte readByte(long offset) {
        byte[] buffer = readByteArray(offset, 1);
        return (buffer == null || buffer.length != 1) ? 0 : buffer[0];
    }

    public byte[] readByteArray(long offset, long count) {
        return readBytes(offset, count);
    }

    public int readInt(long offset) {
        int[] buffer = readInts(offset, 1);
        return (buffer == null || buffer.length != 1) ? 0 : buffer[0];
    }

    public int[] readInts(long offset, long count) {
        int[] buffer = null;
        long size = count * 4;
        if (size < 0) {
            if (this.checkBounds) {
                throw new ArgumentOutOfRangeException(COUNT_PARAM_NAME, StringHelper.concat(new String[]{NEGATIVE_COUNT_MESSAGE, HexFormat.longToString(count), "x4=", HexFormat.longToString(size)}));
            }
        } else {
            byte[] rawData = readBytes(offset, size);
            if (rawData != null) {
                buffer = decodeInts(rawData);
            }
        }
        return buffer;
    }

    public short readShort(long offset) {
        short[] buffer = readShorts(offset, 1);
        return (buffer == null || buffer.length != 1) ? (short) 0 : buffer[0];
    }

    public short[] readShorts(long offset, long count) {
        short[] buffer = null;
        long size = count * 2;
        if (size < 0) {
            if (this.checkBounds) {
                throw new ArgumentOutOfRangeException(COUNT_PARAM_NAME, StringHelper.concat(new String[]{NEGATIVE_COUNT_MESSAGE, HexFormat.longToString(count), "x2=", HexFormat.longToString(size)}));
            }
        } else {
            byte[] rawData = readBytes(offset, size);
            if (rawData != null) {
                buffer = decodeShorts(rawData);
            }
        }
        return buffer;
    }

    public long readUInt32(long offset) {
        long[] buffer = readUInt32s(offset, 1);
        return (buffer == null || buffer.length != 1) ? 0 : buffer[0];
    }

    public long[] readUInt32s(long offset, long count) {
        long[] buffer = null;
        long size = count * 4;
        if (size < 0) {
            if (this.checkBounds) {
                throw new ArgumentOutOfRangeException(COUNT_PARAM_NAME, StringHelper.concat(new String[]{NEGATIVE_COUNT_MESSAGE, HexFormat.longToString(count), "x4=", HexFormat.longToString(size)}));
            }
        } else {
            byte[] rawData = readBytes(offset, size);
            if (rawData != null) {
                buffer = decodeUInt32s(rawData);
            }
        }
        return buffer;
    }

    public int readUInt16(long offset) {
        int[] buffer = readUInt16s(offset, 1);
        return (buffer == null || buffer.length != 1) ? 0 : buffer[0];
    }

    public int[] readUInt16s(long offset, long count) {
        int[] buffer = null;
        long size = count * 2;
        if (size < 0) {
            if (this.checkBounds) {
                throw new ArgumentOutOfRangeException(COUNT_PARAM_NAME, StringHelper.concat(new String[]{NEGATIVE_COUNT_MESSAGE, HexFormat.longToString(count), "x2=", HexFormat.longToString(size)}));
            }
        } else {
            byte[] rawData = readBytes(offset, size);
            if (rawData != null) {
                buffer = decodeUInt16s(rawData);
            }
        }
        return buffer;
    }

    /**
     * Builds an OffsetStream that starts at offset. For arrays it wraps the bytes from this.offset
     * + offset up to the end of the slice in a new ImageStream, so the sub-stream length is length
     * - offset. For streams it seeks the wrapped stream to offset before wrapping its base stream.
     * The lock object comes from the base stream, or from resolveSyncRoot(null) for array readers.
     */
    public OffsetStream createSubStream(long offset) {
        synchronized (SynchronizedStream.resolveSyncRoot(this.stream == null ? null : this.stream.getBaseStream())) {
            if (this.data != null) {
                int length = (int) (this.length - offset);
                ImageStream stream = new ImageStream(this.data, this.offset + ((int) offset), length);
                return new OffsetStream(stream, true);
            }
            this.stream.seek(offset, 0);
            ByteStream baseStream = this.stream.getBaseStream();
            return new OffsetStream(baseStream);
        }
    }

    /**
     * Decodes the bytes with the default code page encoding; readBytes applies its usual bounds
     * rules first.
     */
    public final String readString(long offset, long numberOfBytes) {
        return CodePageEncoding.getDefault().getString(readBytes(offset, numberOfBytes));
    }

    /**
     * Reads from offset to the end of the data, which is length - offset bytes.
     */
    public final String readString(long offset) {
        return readString(offset, this.length - offset);
    }

    /**
     * The default decoders are little-endian; subclasses override these hooks to change byte
     * order.
     */
    protected double[] decodeDoubles(byte[] data) {
        return ArrayConverters.littleEndian.decodeDoubles(data);
    }

    protected float[] decodeFloats(byte[] data) {
        return ArrayConverters.littleEndian.decodeFloats(data);
    }

    protected int[] decodeInts(byte[] data) {
        return ArrayConverters.littleEndian.decodeInts(data);
    }

    protected short[] decodeShorts(byte[] data) {
        return ArrayConverters.littleEndian.decodeShorts(data);
    }

    protected long[] decodeUInt32s(byte[] data) {
        // The unsigned decoders return the ByteArrayUtil empty constants for empty input without
        // calling the converter. The signed and floating-point decoders above pass empty input
        // straight to the converter.
        if (data.length == 0) {
            return ByteArrayUtil.EMPTY_LONGS;
        }
        return ArrayConverters.littleEndian.decodeUInt32s(data);
    }

    protected int[] decodeUInt16s(byte[] data) {
        if (data.length == 0) {
            return ByteArrayUtil.EMPTY_INTS;
        }
        return ArrayConverters.littleEndian.decodeUInt16s(data);
    }
}
