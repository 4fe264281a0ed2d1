package com.aspose.python.pdf.internal.xmlio;

import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.CLSCompliant;
import com.aspose.python.pdf.internal.ms.System.SystemArray;
import com.aspose.python.pdf.internal.ms.System.BitConverterHelper;

/**
 * Reads big-endian values from a stream.
 */
public class BinaryReader {
    private com.aspose.python.pdf.internal.ms.System.IO.BinaryReader reader;

    private BinaryReader() {
    }

    /**
     * Construct the reader over an arbitrary stream.
     *
     * @param stream the stream to read from
     */
    public BinaryReader(final Stream stream) {
        // Each multi-byte read below reverses the little-endian byte order of the reader. That
        // reversal is what makes the results big-endian.
        this.reader = new com.aspose.python.pdf.internal.ms.System.IO.BinaryReader(stream);
    }

    /**
     * Expose the underlying stream.
     *
     * @return the underlying stream
     */
    public Stream getBaseStream() {
        return this.reader.getBaseStream();
    }

    /**
     * Read a big-endian 32-bit signed integer.
     *
     * @return the next 32-bit int from the stream
     */
    public int readInt() {
        final int i = this.reader.readInt32();
        // For example, stream bytes 00 00 01 02 give 258.
        return BitOps.reverseBytes(i);
    }

    /**
     * Read a big-endian 32-bit unsigned integer.
     *
     * @return the next 32-bit unsigned value from the stream, as a long
     */
    @CLSCompliant(false)
    public long readLong() {
        final long l = this.reader.readUInt32();
        // readUInt32 yields 0 to 2^32-1, and the reversal keeps only the low four bytes, so the
        // result is never negative.
        return BitOps.reverseBytesLong(l);
    }

    /**
     * Read a big-endian 16-bit signed integer.
     *
     * @return the next 16-bit signed short from the stream
     */
    public short readShort() {
        final short i = this.reader.readInt16();
        // The cast back to short restores the sign, so bytes FF FE give -2.
        return BitOps.reverseBytesShort(i);
    }

    /**
     * Read a big-endian 16-bit unsigned integer.
     *
     * @return the next 16-bit unsigned value from the stream, as an int
     */
    @CLSCompliant(false)
    public int readUInt32() {
        // Despite the name this reads two bytes. The result is 0 to 65535 and never negative.
        final int i = this.reader.readUInt16();
        return BitOps.swapBytes16(i);
    }

    /**
     * Read a big-endian single-precision floating-point value.
     *
     * @return the next 32-bit float from the stream
     */
    public float readFloat() {
        byte[] buffer = readBytes(4);
        // Reverse the bytes to read them big-endian.
        SystemArray.reverse(SystemArray.wrap(buffer));
        return BitConverterHelper.toSingle(buffer, 0);
    }

    /**
     * Read a boolean.
     *
     * @return the next boolean from the stream
     */
    public boolean readBoolean() {
        return this.reader.readBoolean();
    }

    /**
     * Read a big-endian 16-bit character.
     *
     * @return the next char from the stream
     */
    public char readChar() {
        byte[] buffer = readBytes(2);
        // Reverse the bytes to read them big-endian.
        SystemArray.reverse(SystemArray.wrap(buffer));
        return BitConverterHelper.toChar(buffer, 0);
    }

    /**
     * read a raw character sequence of length n.
     *
     * @param n the number of characters to read
     * @return the sequence of n characters, as an array
     */
    public char[] readChars(final int n) {
        // Unlike readChar there is no byte reversal here; the characters come straight from
        // the little-endian reader.
        return this.reader.readChars(n);
    }

    /**
     * Read a single byte.
     *
     * @return the next byte from the stream
     */
    public byte readByte() {
        return this.reader.readByte();
    }

    /**
     * @param n the number of bytes to read
     * @return the bytes read
     */
    public byte[] readBytes(final int n) {
        return this.reader.readBytes(n);
    }

    /**
     * @return the next signed byte from the stream
     */
    @CLSCompliant(false)
    public byte readSignedByte() {
        return this.reader.readSByte();
    }

    /**
     * Read a sequence of bytes into a buffer.
     *
     * @param buffer the buffer to fill with data
     * @param start the start offset within the buffer to write data to
     * @param length the number of bytes to read into the buffer
     * @return the number of bytes read
     */
    public int read(final byte[] buffer, final int start, final int length) {
        return this.reader.read(buffer, start, length);
    }

    /**
     * Read n bytes and return each one as a character.
     *
     * @param n the number of characters to read
     * @return the sequence of n characters
     *
     * @see #readChars(int)
     */
    public char[] readLatin1Chars(final int n) {
        final char[] chars = new char[n];
        for (int i=0; i<chars.length; ++i) {
            // Masking with 0xff stops sign extension, so byte 0xE9 becomes U+00E9, not U+FFE9.
            // Each byte maps to the char with the same code, 0 to 255.
            chars[i] = (char) (this.reader.readByte() & 0xff);
        }
        return chars;
    }
}
