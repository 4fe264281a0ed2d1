/*
 * Wraps the binaryio BinaryReader around a ByteStream. The int, long, short and unsigned-short
 * reads reverse the byte order of what the inner reader returns, using BitUtils. readFloat and
 * readChar read raw bytes and decode them with ByteOrders.defaultConverter. The remaining reads
 * pass straight through to the inner reader, all advancing the same stream position.
 */
package com.aspose.python.pdf.internal.imaging.internal.util;

import com.aspose.python.pdf.internal.ms.System.CLSCompliant;
import com.aspose.python.pdf.internal.imaging.internal.byteorder.ByteOrders;
import com.aspose.python.pdf.internal.fileio.ByteStream;

public class BinaryReader {
    private com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader stream;

    private BinaryReader() {
    }

    public BinaryReader(ByteStream stream) {
        this.stream = new com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader(stream);
    }

    public ByteStream getStream() {
        return stream.getBaseStream();
    }

    public int readInt() {
        // BitUtils.reverseIntBytes swaps all four bytes, so 0x01020304 from the inner reader
        // becomes 0x04030201.
        return BitUtils.reverseIntBytes(stream.readInt32());
    }

    @CLSCompliant(false)
    public long readLong() {
        // Reads an unsigned 32-bit value and swaps its four low bytes, so the result fits in the
        // low 32 bits of the long.
        return BitUtils.reverseLongBytes(stream.readUInt32());
    }

    public short readShort() {
        return BitUtils.reverseShortBytes(stream.readInt16());
    }

    @CLSCompliant(false)
    public int readReversedInt() {
        // Reads an unsigned 16-bit value and swaps its two bytes, giving an int in 0..65535; for
        // example, 0x1234 becomes 0x3412.
        return BitUtils.reverseUnsignedShortBytes(stream.readUInt16());
    }

    public float readFloat() {
        byte[] bytes = readBytes(4);
        return ByteOrders.defaultConverter.toFloat(bytes, 0);
    }

    public boolean readBoolean() {
        return stream.readBoolean();
    }

    public char readChar() {
        byte[] bytes = readBytes(2);
        return ByteOrders.defaultConverter.toChar(bytes, 0);
    }

    public char[] readChars(int count) {
        return stream.readChars(count);
    }

    public byte readByte() {
        return stream.readByte();
    }

    public byte[] readBytes(int count) {
        return stream.readBytes(count);
    }

    @CLSCompliant(false)
    public byte readRawByte() {
        return stream.readSByte();
    }

    public int readBytesInto(byte[] buffer, int offset, int count) {
        return stream.read(buffer, offset, count);
    }

    public char[] readAsciiChars(int count) {
        char[] result = new char[count];
        for (int i = 0; i < result.length; i++) {
            // Each byte is masked to 0..255 and widened to a char, one character per byte, so 0xE9
            // becomes U+00E9.
            result[i] = (char) (stream.readByte() & 255);
        }
        return result;
    }
}
