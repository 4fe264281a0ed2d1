/*
 * Presents a window of an underlying ByteStream that starts where the base stream was positioned
 * at construction, shifting every position by that offset so callers see it starting at zero. A
 * positive fixed length sets the window size and forbids resizing. Zero or negative lets the
 * window run to the end of the base stream. Reads and writes use the shared base stream's current
 * position, so moving the base stream also moves this view.
 */
package com.aspose.python.pdf.internal.imaging.internal.serialization10;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.fileio.ByteStream;

public class OffsetStream extends ByteStream {
    private final ByteStream baseStream;
    private final long fixedLength;
    private final long basePosition;

    public OffsetStream(ByteStream baseStream, long fixedLength) {
        this.baseStream = baseStream;
        this.fixedLength = fixedLength;
        // The offset is captured once. For example, with a base at 100, a base position of 150 is
        // reported as 50 here.
        this.basePosition = baseStream.getPosition();
    }

    @Override
    public boolean canRead() {
        return this.baseStream.canRead();
    }

    @Override
    public boolean canSeek() {
        return this.baseStream.canSeek();
    }

    @Override
    public boolean canWrite() {
        return this.baseStream.canWrite();
    }

    @Override
    public long getLength() {
        // Without a fixed length, the size is whatever follows the offset. For example, a base
        // length of 500 with offset 100 gives 400.
        return this.fixedLength <= 0L ? this.baseStream.getLength() - this.basePosition : this.fixedLength;
    }

    @Override
    public long getPosition() {
        return this.baseStream.getPosition() - this.basePosition;
    }

    @Override
    public void setPosition(long position) {
        this.baseStream.setPosition(position + this.basePosition);
    }

    @Override
    public void flush() {
        this.baseStream.flush();
    }

    @Override
    public long seek(long offset, int origin) {
        switch(origin) {
        // Origins 0, 1 and 2 mean begin, current and end. Each is turned into an absolute window
        // position before setPosition adds the offset.
        case 0:
            this.setPosition(offset);
            break;
        case 1:
            this.setPosition(this.getPosition() + offset);
            break;
        case 2:
            this.setPosition(this.getLength() + offset);
            break;
        default:
            throw new NotSupportedException();
        }

        return this.getPosition();
    }

    @Override
    public void setLength(long length) {
        if (this.fixedLength > 0L) {
            throw new NotSupportedException("This operation is not supported in fixed size stream.");
        } else {
            // The requested window length is shifted by the offset, so a length of 50 with offset
            // 100 sets the base length to 150.
            this.baseStream.setLength(length + this.basePosition);
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int count) {
        // Reads are trimmed to the window's end. With a length of 40, a position of 30 and a count
        // of 20, only 10 bytes are requested.
        if (this.getPosition() + (long)count > this.getLength()) {
            count = (int)(this.getLength() - this.getPosition());
        }

        return this.baseStream.read(buffer, offset, count);
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        this.baseStream.write(buffer, offset, count);
    }
}
