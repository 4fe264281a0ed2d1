package com.aspose.python.pdf.internal.imaging.internal.buffer;

import com.aspose.python.pdf.internal.fileio.ByteStream;

/**
 * A buffer of bytes, held in memory or in a stream, read and written by index.
 */
public interface PixelBuffer {
    byte getByte(int index);

    void setByte(int index, byte value);

    byte getByteAt(long index);

    void setByteAt(long index, byte value);

    int getLength();

    long getLongLength();

    /**
     * The backing array when the bytes are held in one, else null.
     */
    <ArrayType> ArrayType getArray();

    /**
     * Writes all bytes to the stream at its position.
     */
    void copyTo(ByteStream stream);

    /**
     * Writes count bytes from offset to the stream at its position.
     */
    void copyTo(ByteStream stream, long offset, long count);

    /**
     * Reads count bytes from the stream at its position into the buffer at offset; returns the
     * number read.
     */
    int readInto(ByteStream stream, long offset, long count);
}
