/*
 * Writes values to a stream through a BinaryWriter, reversing the byte order of ints and shorts
 * before each write, while single bytes and byte ranges pass through unchanged.
 */
package com.aspose.python.pdf.internal.units;

import com.aspose.python.pdf.internal.ms.System.NoTransform;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryWriter;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;

public class BigEndianWriter {

    private final BinaryWriter writer;

    public BigEndianWriter(Stream stream) {
        writer = new BinaryWriter(stream);
    }

    public Stream getStream() {
        return writer.getBaseStream();
    }


    public void writeInt(int value) {
        // The writer receives the reversed value, so 0x11223344 is handed over as 0x44332211.
        writer.writeInt(Bits.reverseIntBytes(value));
    }

    @NoTransform(value = false)
    public void writeLong(long value) {
        writer.writeInt((int) Bits.reverseLongBytes(value));
    }

    public void writeShort(int value) {
        // The int is narrowed to a short first, so only its low 16 bits are written.
        writer.writeShort(Bits.reverseShortBytes((short) value));
    }

    public void writeByte(byte value) {
        writer.writeByte(value);
    }

    public void writeBytes(byte[] data, int offset, int size) {
        writer.write(data, offset, size);
    }

    public void flush() {
        writer.flush();
    }
}
