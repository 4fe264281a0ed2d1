/*
 * Exposes a java.nio ByteBuffer as a seekable ByteStream. The buffer's limit serves as the stream
 * length and its position as the stream position, so reads, writes and seeks all move that one
 * position. Writing is allowed only when the buffer is not read-only.
 */
package com.aspose.python.pdf.internal.imaging.internal.bytestream;

import com.aspose.python.pdf.internal.fileio.ByteStream;

import java.nio.ByteBuffer;

public class ByteBufferStream extends ByteStream {
    private final ByteBuffer buffer;

    public ByteBufferStream(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public boolean canRead() {
        return true;
    }

    @Override
    public boolean canSeek() {
        return true;
    }

    @Override
    public boolean canWrite() {
        return !buffer.isReadOnly();
    }

    @Override
    public long getLength() {
        return buffer.limit();
    }

    @Override
    public long getPosition() {
        return buffer.position();
    }

    @Override
    public void setPosition(long value) {
        if (buffer.position() != value) buffer.position((int) value);
    }

    @Override
    public void flush() {
    }

    @Override
    public int read(byte[] buffer, int offset, int count) {
        // Copies at most the bytes left before the limit; at the limit this returns 0, not -1.
        int readRestBytes = Math.min(this.buffer.remaining(), count);
        this.buffer.get(buffer, offset, readRestBytes);
        return readRestBytes;
    }

    @Override
    public long seek(long offset, int origin) {
        // origin: 1 = relative to the current position, 2 = relative to the end, otherwise from the beginning
        switch (origin) {
            case 1:
                offset += this.buffer.position();
                break;
            case 2:
                offset += this.buffer.limit();
                break;
            default:
                break;
        }
        // Example: with limit 100, seek(-4, 2) moves to 96; ByteBuffer.position throws
        // IllegalArgumentException for a target that is negative or past the limit.
        if (this.buffer.position() != offset) this.buffer.position((int) offset);
        return this.buffer.position();
    }

    @Override
    public void setLength(long length) {
        // ByteBuffer.limit cannot exceed capacity, and a new limit below the position pulls the
        // position back to it.
        this.buffer.limit((int) length);
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        // ByteBuffer.put throws BufferOverflowException when count exceeds the bytes left before
        // the limit.
        this.buffer.put(buffer, offset, count);
    }
}
