package com.aspose.python.pdf.internal.imaging.internal.buffer;

import com.aspose.python.pdf.internal.fileio.ByteStream;

/**
 * A seekable stream over a byte buffer. Each stream has its own position over the shared bytes;
 * disposing the stream leaves the buffer to its owner.
 */
public class ByteBufferStream extends ByteStream {
    private final ByteBuffer2 buffer;
    private long position;

    public ByteBufferStream(ByteBuffer2 buffer) {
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
        return true;
    }

    @Override
    public long getLength() {
        return this.buffer.getLongLength();
    }

    @Override
    public long getPosition() {
        return this.position;
    }

    @Override
    public void setPosition(long value) {
        this.position = value;
    }

    @Override
    public void flush() {
    }

    /**
     * Reads at most the bytes left after the position; at the end this returns 0.
     */
    @Override
    public int read(byte[] buffer, int offset, int count) {
        int length = (int) Math.max(0, Math.min(count, getLength() - this.position));
        ByteBuffer2.copyToArray(this.buffer, this.position, buffer, offset, length);
        this.position += length;
        return length;
    }

    @Override
    public long seek(long offset, int origin) {
        // origin: 1 = from the current position, 2 = from the end, otherwise from the beginning
        if (origin == 1) {
            offset += this.position;
        } else if (origin == 2) {
            offset += getLength();
        }
        this.position = offset;
        return this.position;
    }

    @Override
    public void setLength(long value) {
        this.buffer.setLength(value);
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        ByteBuffer2.copyFromArray(buffer, offset, this.buffer, this.position, count);
        this.position += count;
    }

    /**
     * Copies count bytes from the source stream, at its position, to this stream's position.
     */
    public void write(ByteStream source, int count) {
        this.position += this.buffer.readInto(source, this.position, count);
    }
}
