package com.aspose.python.pdf.internal.imaging.internal.utils;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.IO.EndOfStreamException;

/**
 * Reads big-endian (network order) values from a stream, as PNG chunks and JPEG segments store
 * them.
 */
public class BigEndianReader {
    private final ByteStream stream;

    public BigEndianReader(ByteStream stream) {
        this.stream = stream;
    }

    public ByteStream getBaseStream() {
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
        byte[] buffer = new byte[count];
        int done = 0;
        while (done < count) {
            int read = stream.read(buffer, done, count - done);
            if (read <= 0) {
                throw new EndOfStreamException();
            }
            done += read;
        }
        return buffer;
    }

    /**
     * Reads count bytes as 8-bit characters.
     */
    public char[] readAsciiChars(int count) {
        byte[] bytes = readBytes(count);
        char[] chars = new char[count];
        for (int i = 0; i < count; i++) {
            chars[i] = (char) (bytes[i] & 0xFF);
        }
        return chars;
    }

    public int readUInt16() {
        byte[] b = readBytes(2);
        return ((b[0] & 0xFF) << 8) | (b[1] & 0xFF);
    }

    public int readInt() {
        byte[] b = readBytes(4);
        return ((b[0] & 0xFF) << 24) | ((b[1] & 0xFF) << 16) | ((b[2] & 0xFF) << 8) | (b[3] & 0xFF);
    }

    /**
     * A 32-bit value widened to long with its sign, so a length of 2^31 or more reads as negative.
     */
    public long readLong() {
        return readInt();
    }
}
