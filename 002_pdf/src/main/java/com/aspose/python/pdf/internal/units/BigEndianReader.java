package com.aspose.python.pdf.internal.units;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.IO.EndOfStreamException;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;

/**
 * Reads multi-byte values most significant byte first (the byte order of the font tables and of
 * PNG chunks) from a stream, the counterpart of BigEndianWriter. Reading past the end of the
 * stream throws EndOfStreamException.
 */
public class BigEndianReader {

    private final Stream stream;

    public BigEndianReader(Stream stream) {
        this.stream = stream;
    }

    public Stream getStream() {
        return stream;
    }

    public byte readByte() {
        int value = stream.readByte();
        if (value < 0) {
            throw new EndOfStreamException();
        }
        return (byte) value;
    }

    public byte[] readBytes(int count) {
        byte[] data = new byte[count];
        int read = 0;
        while (read < count) {
            int n = stream.read(data, read, count - read);
            if (n <= 0) {
                throw new EndOfStreamException();
            }
            read += n;
        }
        return data;
    }

    /** count bytes as one-byte characters (such as a chunk type). */
    public char[] readChars(int count) {
        byte[] data = readBytes(count);
        char[] chars = new char[count];
        for (int i = 0; i < count; i++) {
            chars[i] = (char) (data[i] & 0xFF);
        }
        return chars;
    }

    public short readShort() {
        return (short) ((readByte() & 0xFF) << 8 | (readByte() & 0xFF));
    }

    public short readInt16() {
        return readShort();
    }

    /** An unsigned 16-bit value. */
    public int readUInt16() {
        return readShort() & 0xFFFF;
    }

    public int readUShort() {
        return readUInt16();
    }

    public int readInt() {
        return (readUInt16() << 16) | readUInt16();
    }

    /** An unsigned 32-bit value. */
    public long readUInt32() {
        return readInt() & 0xFFFFFFFFL;
    }
}
