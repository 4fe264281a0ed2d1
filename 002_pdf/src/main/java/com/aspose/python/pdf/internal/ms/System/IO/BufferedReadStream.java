/*
 * Serves reads from one internal buffer that is refilled from the inner stream. bufferPos marks
 * the next unread byte and bufferCount the number of bytes held, so the inner stream runs ahead of
 * the logical position by the unread remainder. getPosition and seek correct for that gap, and
 * seek empties the buffer before it moves the inner stream.
 */
package com.aspose.python.pdf.internal.ms.System.IO;

import com.aspose.python.pdf.internal.ms.System.NotSupportedException3;

/**
 * Reads another stream through a buffer of the given size, so that small reads do not each reach
 * the inner stream. Read-only; seeking drops the buffer and moves the inner stream. Disposing it
 * disposes the inner stream.
 */
public class BufferedReadStream extends Stream {
    private final Stream inner;
    private final byte[] buffer;
    private int bufferPos;
    private int bufferCount;

    public BufferedReadStream(Stream inner, int bufferSize) {
        this.inner = inner;
        // At least one byte, so a refill always has room and read can make progress.
        this.buffer = new byte[Math.max(1, bufferSize)];
    }

    @Override
    public boolean canRead() {
        return true;
    }

    @Override
    public boolean canSeek() {
        return inner.canSeek();
    }

    @Override
    public boolean canWrite() {
        return false;
    }

    @Override
    public long getLength() {
        return inner.getLength();
    }

    @Override
    public long getPosition() {
        // The inner stream has already handed over the unread bytes: with 4096 buffered, 100
        // consumed and the inner stream at 4096, the position is 100.
        return inner.getPosition() - (bufferCount - bufferPos);
    }

    @Override
    public void setPosition(long value) {
        seek(value, 0);
    }

    @Override
    public void flush() {
    }

    @Override
    public long seek(long offset, int origin) {
        if (origin == 1) {
            // A relative offset must count from the logical position, not from the inner stream's,
            // which is ahead by the unread part of the buffer; from the example above, seeking +10
            // goes to 110.
            offset += getPosition();
            origin = 0;
        }
        // The buffered bytes belong to the old position, so they are dropped.
        bufferPos = bufferCount = 0;
        return inner.seek(offset, origin);
    }

    @Override
    public void setLength(long value) {
        throw new NotSupportedException3("Stream does not support writing.");
    }

    @Override
    public int read(byte[] target, int offset, int count) {
        int done = 0;
        while (done < count) {
            if (bufferPos == bufferCount) {
                // A request at least as large as the buffer reads straight into the target and
                // skips the copy; with a 4096-byte buffer, a 10000-byte request never touches it.
                if (count - done >= buffer.length) {
                    int n = inner.read(target, offset + done, count - done);
                    if (n <= 0) {
                        break;
                    }
                    done += n;
                    continue;
                }
                // A negative result from the inner stream counts as 0, which ends the read.
                bufferCount = Math.max(0, inner.read(buffer, 0, buffer.length));
                bufferPos = 0;
                if (bufferCount == 0) {
                    break;
                }
            }
            int n = Math.min(count - done, bufferCount - bufferPos);
            System.arraycopy(buffer, bufferPos, target, offset + done, n);
            bufferPos += n;
            done += n;
        }
        return done;
    }

    @Override
    public void write(byte[] source, int offset, int count) {
        throw new NotSupportedException3("Stream does not support writing.");
    }

    @Override
    protected void dispose(boolean disposing) {
        if (disposing) {
            inner.dispose();
        }
    }
}
