/*
 * Decodes little-endian integers, IEEE floating-point values, single bytes and UTF-8 characters
 * from the wrapped stream, which it reads in place and closes on dispose. Fixed-width reads go
 * through readExactly and throw when the stream is short. readBytes, read and readChars return
 * whatever is there. Wider and unsigned values are built from the narrower readers, so each read
 * advances the stream by exactly its width.
 */
package com.aspose.python.pdf.internal.ms.System.IO;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.IO.EndOfStreamException;
import com.aspose.python.pdf.internal.ms.System.ArgumentNullException2;
import com.aspose.python.pdf.internal.ms.System.ArgumentOutOfRangeException3;
import com.aspose.python.pdf.internal.ms.System.Disposable;

/**
 * Reads numbers in little-endian order, bytes and UTF-8 characters from a stream.
 */
public class BinaryReader implements Disposable {
    private final Stream stream;

    public BinaryReader(Stream stream) {
        if (stream == null) {
            throw new ArgumentNullException2("input");
        }
        this.stream = stream;
    }

    public Stream getBaseStream() {
        return stream;
    }

    public Stream getStream() {
        return stream;
    }

    /**
     * Fills buffer completely; a stream that ends first throws EndOfStreamException.
     */
    private byte[] readExactly(int count) {
        byte[] buffer = new byte[count];
        int done = 0;
        // A stream may return fewer bytes than asked for, so this loops until the count is filled.
        while (done < count) {
            int n = stream.read(buffer, done, count - done);
            if (n <= 0) {
                throw new EndOfStreamException("Unable to read beyond the end of the stream.");
            }
            done += n;
        }
        return buffer;
    }

    public byte readByte() {
        int b = stream.readByte();
        // A negative value from the stream marks its end.
        if (b < 0) {
            throw new EndOfStreamException("Unable to read beyond the end of the stream.");
        }
        return (byte) b;
    }

    /**
     * Up to count bytes: fewer when the stream ends first.
     */
    public byte[] readBytes(int count) {
        if (count < 0) {
            throw new ArgumentOutOfRangeException3("count", "Non-negative number required.");
        }
        byte[] buffer = new byte[count];
        int done = 0;
        while (done < count) {
            int n = stream.read(buffer, done, count - done);
            if (n <= 0) {
                break;
            }
            done += n;
        }
        // Returns the full buffer as it is. Only a short read copies into a smaller array, so
        // asking for 10 bytes with 4 left gives a 4-byte array.
        if (done == count) {
            return buffer;
        }
        byte[] shorter = new byte[done];
        System.arraycopy(buffer, 0, shorter, 0, done);
        return shorter;
    }

    /** A signed byte (-128 to 127). */
    public byte readSByte() {
        return readByte();
    }

    /**
     * Reads up to count bytes into buffer at index; the number read, 0 at the end of the stream.
     */
    public int read(byte[] buffer, int index, int count) {
        int n = stream.read(buffer, index, count);
        // A negative end-of-stream result from the stream becomes 0.
        return n < 0 ? 0 : n;
    }

    public short readInt16() {
        byte[] b = readExactly(2);
        // Low byte first: bytes 34 12 give 0x1234. Masking each byte with 0xFF stops sign
        // extension.
        return (short) ((b[0] & 0xFF) | (b[1] & 0xFF) << 8);
    }

    /**
     * An unsigned 16-bit number, 0 to 65535.
     */
    public int readUInt16() {
        // The mask undoes the sign: bytes FF FF read as the short -1, then become 65535.
        return readInt16() & 0xFFFF;
    }

    public int readWord() {
        return readUInt16();
    }

    public int readInt32() {
        byte[] b = readExactly(4);
        return (b[0] & 0xFF) | (b[1] & 0xFF) << 8 | (b[2] & 0xFF) << 16 | (b[3] & 0xFF) << 24;
    }

    /** A signed 32-bit number, as BinaryWriter.writeInt writes it. */
    public int readInt() {
        return readInt32();
    }

    /**
     * An unsigned 32-bit number, 0 to 4294967295.
     */
    public long readUInt32() {
        // The long mask keeps the bit pattern as an unsigned value: FF FF FF FF gives 4294967295
        // instead of -1.
        return readInt32() & 0xFFFFFFFFL;
    }

    public long readInt64() {
        // Java evaluates the left readInt32 first, so the first four bytes form the low word. The
        // mask keeps that word from sign-extending into the high one.
        return (readInt32() & 0xFFFFFFFFL) | ((long) readInt32() << 32);
    }

    public float readSingle() {
        // Reinterprets the 32 bits as an IEEE 754 single.
        return Float.intBitsToFloat(readInt32());
    }

    public double readDouble() {
        return Double.longBitsToDouble(readInt64());
    }

    public boolean readBoolean() {
        return readByte() != 0;
    }

    /**
     * count characters decoded from UTF-8 (fewer when the stream ends first).
     */
    public char[] readChars(int count) {
        StringBuilder sb = new StringBuilder(count);
        while (sb.length() < count) {
            int b = stream.readByte();
            if (b < 0) {
                break;
            }
            // Counts the continuation bytes from the lead byte: 0xF0 and above starts a 4-byte
            // sequence, 0xE0 a 3-byte one and 0xC0 a 2-byte one. Anything lower is taken as one
            // byte.
            int extra = b >= 0xF0 ? 3 : b >= 0xE0 ? 2 : b >= 0xC0 ? 1 : 0;
            // Keeps the lead byte's payload bits: 0x3F >> 3 = 0x07 for a 4-byte lead, 0x0F for a
            // 3-byte lead and 0x1F for a 2-byte lead.
            int cp = extra == 0 ? b : b & (0x3F >> extra);
            for (int i = 0; i < extra; i++) {
                int next = stream.readByte();
                if (next < 0) {
                    break;
                }
                // Each continuation byte adds six bits: E2 82 AC gives 0x2 << 12 | 0x2 << 6 | 0x2C
                // = 0x20AC.
                cp = (cp << 6) | (next & 0x3F);
            }
            // A code point above 0xFFFF appends two chars (a surrogate pair), so the result can
            // hold one char more than count.
            sb.appendCodePoint(cp);
        }
        return sb.toString().toCharArray();
    }

    public void close() {
        dispose();
    }

    @Override
    public void dispose() {
        // Closes the wrapped stream as well, so it can't be read through any other reference after
        // this.
        stream.close();
    }
}
