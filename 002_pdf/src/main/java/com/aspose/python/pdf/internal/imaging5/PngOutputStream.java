/*
 * Passes every read, write, seek, length and position call straight to the inner stream, so the
 * wrapper keeps no buffer or position of its own. Its only logic is in disposal, where the
 * ownership flag chosen at construction decides whether the inner stream is disposed as well.
 */
package com.aspose.python.pdf.internal.imaging5;

import com.aspose.python.pdf.internal.ms.System.ArgumentNullException2;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;

/**
 * A stream that reads and writes through another one. Disposing it disposes the inner stream only
 * when it owns it (TempStorageManager hands out its temporary streams this way, so disposing the
 * wrapper releases the temporary storage).
 */
public class PngOutputStream extends Stream {
    private final Stream stream;
    private final boolean ownsStream;

    public PngOutputStream(Stream stream) {
        // Without an ownership flag the wrapper does not own the inner stream, so disposing it
        // leaves the inner stream open.
        this(stream, false);
    }

    public PngOutputStream(Stream stream, boolean ownsStream) {
        if (stream == null) {
            // A null inner stream is refused here, because every member below uses it with no
            // further check.
            throw new ArgumentNullException2("stream");
        }

        this.stream = stream;
        this.ownsStream = ownsStream;
    }

    /**
     * The inner stream.
     */
    public Stream getStream() {
        return stream;
    }

    @Override
    public boolean canRead() {
        return stream.canRead();
    }

    @Override
    public boolean canSeek() {
        return stream.canSeek();
    }

    @Override
    public boolean canWrite() {
        return stream.canWrite();
    }

    @Override
    public long getLength() {
        return stream.getLength();
    }

    @Override
    public long getPosition() {
        return stream.getPosition();
    }

    @Override
    public void setPosition(long value) {
        stream.setPosition(value);
    }

    @Override
    public void flush() {
        stream.flush();
    }

    @Override
    public long seek(long offset, int origin) {
        return stream.seek(offset, origin);
    }

    @Override
    public void setLength(long value) {
        stream.setLength(value);
    }

    @Override
    public int read(byte[] buffer, int offset, int count) {
        return stream.read(buffer, offset, count);
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        stream.write(buffer, offset, count);
    }

    @Override
    protected void dispose(boolean disposing) {
        // The inner stream is disposed only when an owning wrapper is disposed explicitly
        // (disposing true).
        if (disposing && ownsStream) {
            stream.dispose();
        }

        // The base disposal runs in every case, after the inner stream's.
        super.dispose(disposing);
    }
}
