/*
 * Wraps the binaryio BinaryWriter around a ByteStream and mirrors the util BinaryReader.
 * Multi-byte values are byte-reversed through BitUtils before the inner writer stores them, while
 * single bytes and byte ranges go through unchanged.
 */
package com.aspose.python.pdf.internal.imaging.internal.util;

import com.aspose.python.pdf.internal.ms.System.CLSCompliant;
import com.aspose.python.pdf.internal.fileio.ByteStream;

public class BinaryWriter {
    private final com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter stream;

    public BinaryWriter(ByteStream baseStream) {
        stream = new com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter(baseStream);
    }

    public ByteStream getStream() {
        return stream.getBaseStream();
    }

    public void writeInt(int value) {
        stream.writeInt32(BitUtils.reverseIntBytes(value));
    }

    @CLSCompliant(false)
    public void writeLong(long value) {
        // Only the low four bytes are reversed and written as a 4-byte int, so higher bits of
        // value are dropped.
        stream.writeInt32((int) BitUtils.reverseLongBytes(value));
    }

    @CLSCompliant(false)
    public void writeReversedShort(int value) {
        stream.writeInt32(BitUtils.reverseUnsignedShortBytes(value));
    }

    public void writeShort(int value) {
        // The int is narrowed to short first, keeping its low 16 bits, and those two bytes are
        // then swapped.
        stream.writeInt16(BitUtils.reverseShortBytes((short) value));
    }

    public void writeByte(byte value) {
        stream.writeByte(value);
    }

    public void writeBytes(byte[] bytes, int offset, int length) {
        stream.write(bytes, offset, length);
    }

    public void flush() {
        stream.flush();
    }
}
