package com.aspose.python.pdf.internal.streams;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;

/**
 * A stream that passes every operation to the stream it wraps; subclasses change the operations
 * they override (encrypt what is written, refuse writing...). Disposing the wrapper disposes the
 * wrapped stream.
 */
public class StreamWrapper extends Stream {
    protected final Stream baseStream;

    public StreamWrapper(Stream baseStream) {
        this.baseStream = baseStream;
    }

    /** A wrapper over the stream (drawing2.BitmapImage reads images through one). */
    public static Stream wrap(Stream stream) {
        return new StreamWrapper(stream);
    }

    @Override
    public boolean canRead() {
        return baseStream.canRead();
    }

    @Override
    public boolean canSeek() {
        return baseStream.canSeek();
    }

    @Override
    public boolean canWrite() {
        return baseStream.canWrite();
    }

    @Override
    public boolean canTimeout() {
        return baseStream.canTimeout();
    }

    /**
     * The write timeout in milliseconds, where the wrapped stream has one; the streams of this
     * library have none, so it is passed on only to another wrapper.
     */
    public int getWriteTimeout() {
        if (baseStream instanceof StreamWrapper)
            return ((StreamWrapper) baseStream).getWriteTimeout();
        throw new InvalidOperationException("Timeouts are not supported on this stream.");
    }

    public void setWriteTimeout(int value) {
        if (!(baseStream instanceof StreamWrapper))
            throw new InvalidOperationException("Timeouts are not supported on this stream.");
        ((StreamWrapper) baseStream).setWriteTimeout(value);
    }

    @Override
    public long getLength() {
        return baseStream.getLength();
    }

    @Override
    public long getPosition() {
        return baseStream.getPosition();
    }

    @Override
    public void setPosition(long value) {
        baseStream.setPosition(value);
    }

    @Override
    public void flush() {
        baseStream.flush();
    }

    @Override
    public long seek(long offset, int origin) {
        return baseStream.seek(offset, origin);
    }

    @Override
    public void setLength(long value) {
        baseStream.setLength(value);
    }

    @Override
    public int read(byte[] buffer, int offset, int count) {
        return baseStream.read(buffer, offset, count);
    }

    @Override
    public int readByte() {
        return baseStream.readByte();
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        baseStream.write(buffer, offset, count);
    }

    @Override
    public void writeByte(byte value) {
        baseStream.writeByte(value);
    }

    @Override
    protected void dispose(boolean disposing) {
        if (disposing)
            baseStream.dispose();
        super.dispose(disposing);
    }
}
