/*
 * Serializes use of another ByteStream by running each overridden call inside a block synchronized
 * on one private lock, so calls made through the same wrapper never interleave. The lock belongs
 * to the wrapper, so two wrappers around one stream, or direct use of the wrapped stream, are not
 * kept apart. Results and exceptions come straight from the wrapped stream.
 */
package com.aspose.python.pdf.internal.fileio;

class SynchronizedStream extends ByteStream {
    private final ByteStream stream;
    /**
     * A private object rather than this, so outside code that synchronizes on the wrapper can
     * neither block these calls nor join them.
     */
    private final Object lock;

    SynchronizedStream(ByteStream stream) {
        this.stream = stream;
        this.lock = new Object();
    }

    @Override
    public boolean canRead() {
        synchronized (this.lock) {
            return this.stream.canRead();
        }
    }

    @Override
    public boolean canSeek() {
        synchronized (this.lock) {
            return this.stream.canSeek();
        }
    }

    @Override
    public boolean canWrite() {
        synchronized (this.lock) {
            return this.stream.canWrite();
        }
    }

    @Override
    public long getLength() {
        synchronized (this.lock) {
            return this.stream.getLength();
        }
    }

    @Override
    public long getPosition() {
        synchronized (this.lock) {
            return this.stream.getPosition();
        }
    }

    @Override
    public void setPosition(long value) {
        synchronized (this.lock) {
            this.stream.setPosition(value);
        }
    }

    @Override
    public void flush() {
        synchronized (this.lock) {
            this.stream.flush();
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int count) {
        synchronized (this.lock) {
            return this.stream.read(buffer, offset, count);
        }
    }

    @Override
    public int readByte() {
        synchronized (this.lock) {
            return this.stream.readByte();
        }
    }

    @Override
    public long seek(long offset, int origin) {
        // A seek followed by a read takes the lock twice, so another thread can move the position
        // in between unless the caller synchronizes both.
        synchronized (this.lock) {
            return this.stream.seek(offset, origin);
        }
    }

    @Override
    public void setLength(long value) {
        synchronized (this.lock) {
            this.stream.setLength(value);
        }
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        synchronized (this.lock) {
            this.stream.write(buffer, offset, count);
        }
    }

    @Override
    public void writeByte(byte value) {
        synchronized (this.lock) {
            this.stream.writeByte(value);
        }
    }
}
