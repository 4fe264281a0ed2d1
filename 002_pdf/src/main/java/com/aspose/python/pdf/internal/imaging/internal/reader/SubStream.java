/*
 * Presents a window over another ByteStream with its own position, counted in the source's
 * coordinates. Each read or write moves the source to the window position, does the I/O and then
 * restores the source position, so the source's own cursor is unchanged. Reads are clamped to the
 * window's end, but writes are not.
 */
package com.aspose.python.pdf.internal.imaging.internal.reader;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.internal.fileio.ByteStream;

public class SubStream extends ByteStream {
    /**
     * Holds the absolute end of the window, not its size.
     */
    private final long length;
    private final ByteStream source;
    private long position;

    public SubStream(ByteStream stream, long startPosition, long length) {
        // For example, a 1000-byte source with start 900 and length 200 gives an end of 1000, and
        // start 100 with length 50 gives 150. The position starts at startPosition, not 0.
        this.length = (int) Math.min(stream.getLength(), length + startPosition);
        position = startPosition;
        source = stream;
    }

    @Override
    public boolean canRead() {
        return source.canRead();
    }

    @Override
    public boolean canSeek() {
        return source.canSeek();
    }

    @Override
    public boolean canWrite() {
        return source.canWrite();
    }

    @Override
    public long getLength() {
        return length;
    }

    @Override
    public long getPosition() {
        return position;
    }

    @Override
    public void setPosition(long value) {
        position = value;
    }

    @Override
    public void flush() {
        source.flush();
    }

    @Override
    public long seek(long seekOffset, int origin) {
        switch (origin) {
            case 0:
                position = seekOffset;
                break;
            case 1:
                position += seekOffset;
                break;
            case 2:
                // Seeking from the end is relative to the absolute end bound.
                position = length + seekOffset;
                break;
            default:
                throw new ArgumentOutOfRangeException("origin");
        }

        return position;
    }

    @Override
    public void setLength(long value) {
        throw new NotImplementedException();
    }

    @Override
    public int read(byte[] buffer, int offset, int count) {
        long sourcePosition = source.getPosition();
        source.setPosition(position);
        // The count is clamped to the bytes left before the end, so a read at or past the end asks
        // the source for 0 bytes.
        int read = source.read(buffer, offset, (int) Math.max(0, Math.min(count, length - position)));
        source.setPosition(sourcePosition);
        position += read;
        return read;
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        long sourcePosition = source.getPosition();
        source.setPosition(position);
        source.write(buffer, offset, count);
        source.setPosition(sourcePosition);
        // The position moves by the full count even past the window's end, because the write is
        // not clamped.
        position += count;
    }
}
