package com.aspose.python.pdf.internal.imaging.internal.streams;

import com.aspose.python.pdf.internal.fileio.ByteStream;

/**
 * Writes 16-bit values to a stream, least significant byte first (the GIF byte order).
 */
public class ShortWriter {
    private final ByteStream stream;

    public ShortWriter(ByteStream stream) {
        this.stream = stream;
    }

    /**
     * Writes the low 16 bits of the value.
     */
    public void writeShort(int value) {
        this.stream.writeByte((byte) value);
        this.stream.writeByte((byte) (value >> 8));
    }
}
