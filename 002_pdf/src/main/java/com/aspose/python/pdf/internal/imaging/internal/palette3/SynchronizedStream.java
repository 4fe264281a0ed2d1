/*
 * Shares one ByteStream among users. Synchronous read, write, seek, length and capability calls
 * check the disposed flag and forward to the wrapped stream. If that stream throws
 * ObjectDisposedException, they call tryRecover and, when it reopened the file, repeat against the
 * new stream; begin/end asynchronous calls have no such retry. A reference count starting at 1
 * decides when dispose takes effect, and the wrapped stream is disposed only if owned or reopened.
 * wrap and tryFindWrapper walk OffsetStream base chains to reuse an existing wrapper.
 */
package com.aspose.python.pdf.internal.imaging.internal.palette3;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ObjectDisposedException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.StreamFactory;
import com.aspose.python.pdf.internal.imaging.internal.streams.StreamWrapper;
import com.aspose.python.pdf.internal.imaging.internal.sync.SyncRootProvider;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.fileio.FileStream;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imageexceptions.ImageException;
import com.aspose.python.pdf.internal.system.AsyncCallback;
import com.aspose.python.pdf.internal.system.AsyncResult;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stream wrapper that shares the sync root of the wrapped stream, counts
 * references and reopens the file behind a disposed file stream.
 */
public final class SynchronizedStream extends ByteStream implements StreamWrapper, SyncRootProvider {

    /**
     * Chunk size for readBytes and copyTo.
     */
    private static final int BUFFER_SIZE = 4096;
    /**
     * The wrapped stream's own sync root when it provides one, otherwise a private object;
     * tryRecover locks on it.
     */
    private final Object syncRoot;

    /**
     * Starts at 1 for the creator. addRef and release move it, and dispose only takes effect once
     * it is 0 or below.
     */
    private final AtomicInteger refCount = new AtomicInteger(1);

    private final boolean ownsStream;

    /**
     * Not final: tryRecover replaces it with a reopened stream and releaseResources sets it to
     * null.
     */
    private ByteStream baseStream;

    private boolean disposed;

    /**
     * Set once tryRecover has opened a new stream, which this wrapper then disposes on release
     * even when it does not own the original.
     */
    private boolean reopened;

    public SynchronizedStream(ByteStream stream) {
        if (stream == null)
            throw new ArgumentNullException("stream");

        baseStream = stream;
        syncRoot = resolveSyncRootOr(stream, new Object());
        ownsStream = false; // lifetime of base stream is managed externally
    }

    public SynchronizedStream(ByteStream stream, boolean owner) {
        if (stream == null)
            throw new ArgumentNullException("stream");

        baseStream = stream;
        syncRoot = resolveSyncRootOr(stream, new Object());
        ownsStream = owner; // an owner disposes the base stream on release
    }

    /**
     * When the stream provides no sync root, each call returns a new object, so two calls on the
     * same plain stream give different locks.
     */
    public static Object resolveSyncRoot(ByteStream stream) {
        return resolveSyncRootOr(stream, new Object());
    }

    public static Object resolveSyncRootOr(ByteStream stream, Object defLock) {
        SyncRootProvider provider = TypeChecks.tryCast(stream, SyncRootProvider.class);
        return provider != null ? provider.getSyncRoot() : defLock;
    }

    public int getRefCount() {
        return refCount.get();
    }

    @Override
    public Object getSyncRoot() {
        // Recomputed from the current base stream, so after tryRecover swaps it the result can
        // differ from the root chosen at construction.
        return resolveSyncRootOr(baseStream, syncRoot);
    }

    @Override
    public long getPosition() {
        // Typical retry pattern: if the base stream was disposed, tryRecover reopens the file and
        // the call repeats once per successful recovery. When recovery fails, the original
        // exception propagates.
        checkNotDisposed();
        try {
            return baseStream.getPosition();
        } catch (ObjectDisposedException e) {
            if (!tryRecover())
                throw e;
            return getPosition();
        }
    }

    @Override
    public void setPosition(long value) {
        checkNotDisposed();
        try {
            baseStream.setPosition(value);
        } catch (ObjectDisposedException e) {
            if (!tryRecover())
                throw e;
            setPosition(value);
        }
    }

    @Override
    public long getLength() {
        checkNotDisposed();
        try {
            return baseStream.getLength();
        } catch (ObjectDisposedException e) {
            if (!tryRecover())
                throw e;
            return getLength();
        }
    }

    @Override
    public void setLength(long value) {
        checkNotDisposed();
        try {
            baseStream.setLength(value);
        } catch (ObjectDisposedException e) {
            if (!tryRecover())
                throw e;
            setLength(value);
        }
    }

    @Override
    public boolean canRead() {
        checkNotDisposed();
        try {
            return baseStream.canRead();
        } catch (ObjectDisposedException e) {
            if (!tryRecover())
                throw e;
            return canRead();
        }
    }

    @Override
    public boolean canSeek() {
        checkNotDisposed();
        try {
            return baseStream.canSeek();
        } catch (ObjectDisposedException e) {
            if (!tryRecover())
                throw e;
            return canSeek();
        }
    }

    @Override
    public boolean canWrite() {
        checkNotDisposed();
        try {
            return baseStream.canWrite();
        } catch (ObjectDisposedException e) {
            if (!tryRecover())
                throw e;
            return canWrite();
        }
    }

    @Override
    public ByteStream getBaseStream() {
        return baseStream;
    }

    public boolean isDisposed() {
        return disposed;
    }

    public int addRef() {
        return refCount.incrementAndGet();
    }

    public int release() {
        return refCount.decrementAndGet();
    }

    @Override
    public void dispose() {
        dispose(true);
    }

    @Override
    public void flush() {
        checkNotDisposed();
        try {
            baseStream.flush();
        } catch (ObjectDisposedException e) {
            if (!tryRecover())
                throw e;
            flush();
        }
    }

    /**
     * The null check sits inside the try, but ArgumentNullException is not caught, so it reaches
     * the caller directly.
     */
    public void writeBytes(byte[] bytes) {
        checkNotDisposed();
        try {
            if (bytes == null)
                throw new ArgumentNullException("bytes");

            baseStream.write(bytes, 0, bytes.length);
        } catch (ObjectDisposedException e) {
            if (!tryRecover())
                throw e;
            writeBytes(bytes);
        }
    }

    @Override
    public void writeByte(byte value) {
        checkNotDisposed();
        try {
            baseStream.writeByte(value);
        } catch (ObjectDisposedException e) {
            if (!tryRecover())
                throw e;
            writeByte(value);
        }
    }

    public int readInto(byte[] bytes) {
        checkNotDisposed();
        try {
            if (bytes == null)
                throw new ArgumentNullException("bytes");

            return baseStream.read(bytes, 0, bytes.length);
        } catch (ObjectDisposedException e) {
            if (!tryRecover())
                throw e;
            return readInto(bytes);
        }
    }

    /**
     * Reads everything from position 0, leaving the position at the end; an empty stream returns
     * an empty array without moving the position.
     */
    public byte[] readAllBytes() {
        checkNotDisposed();
        long length = getLength();
        if (length == 0)
            return new byte[0];
        return readBytes(0, (int) length);
    }

    /**
     * Requires position in [0, length) and, for a positive count, position + count ≤ length.
     * Example: length 100, position 90, count 20 gives 110 > 100 and throws ArgumentException. A
     * seekable stream is moved to position; otherwise the current position must already equal it.
     * Bytes then arrive in 4096-byte reads, each of which must be filled exactly; 10000 bytes come
     * as 4096 + 4096 + 1808.
     */
    public byte[] readBytes(int position, int bytesCount) {
        checkNotDisposed();
        // The loop decrements bytesCount, so the original count is kept for restarting the whole
        // read after recovery.
        final int requestedCount = bytesCount;
        try {
            if (position >= getLength() || position < 0)
                throw new ArgumentOutOfRangeException("position", "The starting position is out of stream bounds.");

            if (bytesCount > getLength())
                throw new ArgumentOutOfRangeException("bytesCount", "The stream does not contain so many bytes.");

            if (bytesCount + position > getLength() && bytesCount > 0)
                throw new ArgumentException("Reading so many bytes will cause passing the stream end.");

            if (baseStream.canSeek())
                setPosition(position);
            else if (getPosition() != position) {
                throw new ImageException("Cannot seek to the desired position. The stream does not support seeking.");
            }

            byte[] bytes = new byte[bytesCount];
            int index = 0;
            byte[] buffer = new byte[BUFFER_SIZE];
            while (bytesCount > 0) {
                int read = Math.min(buffer.length, bytesCount);
                if (baseStream.read(buffer, 0, read) != read)
                    throw new ImageException("Copy operation cannot complete. Cannot read " + read + " bytes.");

                System.arraycopy(buffer, 0, bytes, index, read);

                bytesCount -= read;
                index += read;
            }

            return bytes;
        } catch (ObjectDisposedException e) {
            if (!tryRecover())
                throw e;
            return readBytes(position, requestedCount);
        }
    }

    @Override
    public int read(byte[] bytes, int length, int count) {
        checkNotDisposed();
        try {
            return baseStream.read(bytes, length, count);
        } catch (ObjectDisposedException e) {
            if (!tryRecover())
                throw e;
            return read(bytes, length, count);
        }
    }

    @Override
    public int readByte() {
        checkNotDisposed();
        try {
            return baseStream.readByte();
        } catch (ObjectDisposedException e) {
            if (!tryRecover())
                throw e;
            return readByte();
        }
    }

    @Override
    public long seek(long offset, int origin) {
        checkNotDisposed();
        try {
            return baseStream.seek(offset, origin);
        } catch (ObjectDisposedException e) {
            if (!tryRecover())
                throw e;
            return seek(offset, origin);
        }
    }

    @Override
    public void write(byte[] buffer, int offset, int length) {
        checkNotDisposed();
        try {
            baseStream.write(buffer, offset, length);
        } catch (ObjectDisposedException e) {
            if (!tryRecover())
                throw e;
            write(buffer, offset, length);
        }
    }

    /**
     * Copies getLength() bytes starting from the current position, not from 0, stopping early if a
     * read returns 0 or less.
     */
    public void copyTo(ByteStream destination) {
        copyInChunks(destination, BUFFER_SIZE, (int) getLength());
    }

    /**
     * Forwards straight to the base stream with no recovery; the matching end call must go through
     * the same wrapper.
     */
    @Override
    public AsyncResult beginRead(byte[] buffer, int offset, int count, AsyncCallback callback, Object state) {
        checkNotDisposed();
        return baseStream.beginRead(buffer, offset, count, callback, state);
    }

    @Override
    public AsyncResult beginWrite(byte[] buffer, int offset, int count, AsyncCallback callback, Object state) {
        checkNotDisposed();
        return baseStream.beginWrite(buffer, offset, count, callback, state);
    }

    @Override
    public int endRead(AsyncResult asyncResult) {
        checkNotDisposed();
        return baseStream.endRead(asyncResult);
    }

    @Override
    public void endWrite(AsyncResult asyncResult) {
        checkNotDisposed();
        baseStream.endWrite(asyncResult);
    }

    @Override
    public void close() {
        dispose();
    }

    /**
     * Follows OffsetStream base streams until it meets a SynchronizedStream, returned through
     * wrapper[0]; any other stream type ends the search with null and false.
     */
    public static boolean tryFindWrapper(Object obj, SynchronizedStream[] wrapper) {
        Object candidate = obj;
        while (candidate != null) {
            if (TypeChecks.isInstance(candidate, OffsetStream.class))
                candidate = TypeChecks.tryCast(candidate, OffsetStream.class).getBaseStream();
            else if (TypeChecks.isInstance(candidate, SynchronizedStream.class)) {
                wrapper[0] = (SynchronizedStream)candidate;
                return true;
            } else
                candidate = null;
        }

        wrapper[0] = null;
        return false;
    }

    /**
     * When the chain already reaches a wrapper, that instance is returned rather than creating a
     * second wrapper over the same data.
     */
    public static SynchronizedStream wrap(ByteStream stream) {
        SynchronizedStream wrapper = null;

        // extract the synchronized stream if there is one.
        // If this stream is a substream, get sync wrapper of the base stream.
        ByteStream candidate = stream;
        while (candidate != null) {
            if (TypeChecks.isInstance(candidate, OffsetStream.class))
                candidate = TypeChecks.tryCast(candidate, OffsetStream.class).getBaseStream();
            else if (TypeChecks.isInstance(candidate, SynchronizedStream.class)) {
                wrapper = (SynchronizedStream)candidate;
                break;
            } else
                candidate = null;
        }

        // if no wrapper, get one from the registry
        if (wrapper == null)
            wrapper = LicenseRegistry.getInstance().wrap(stream);

        return wrapper;
    }

    // reopens the file behind a disposed file stream so the failed call can be repeated
    private boolean tryRecover() {
        // Holding syncRoot serializes concurrent recovery attempts. Only a FileStream base can be
        // reopened, from its path; any other base returns false so the caller rethrows.
        synchronized (syncRoot) {
            boolean recovered = false;
            SynchronizedStream[] wrapper = { null };
            if (tryFindWrapper(this, wrapper)) {
                FileStream fileStream = TypeChecks.tryCast(wrapper[0].baseStream, FileStream.class);
                if (fileStream != null) {
                    baseStream = StreamFactory.open(fileStream.getPath(), 3, 1, 1);
                    reopened = true;
                    recovered = true;
                }
            }

            return recovered;
        }
    }

    /**
     * Refuses a destination that is the same base stream, directly or through another wrapper. The
     * buffer is min(bufferSize, count), and a count of 0 skips the loop. For seekable streams
     * resumePosition tracks the base position plus bytes copied. Example: copying 10000 bytes from
     * 0 with 4096-byte reads and failing after 8192, the reopened stream is set to 8192 and 1808
     * bytes remain.
     */
    private void copyInChunks(ByteStream destination, int bufferSize, int inputBytesCount) {
        checkNotDisposed();
        if (destination == null)
            throw new ArgumentNullException("destinationStream");

        long resumePosition = -1;
        try {
            if (destination == baseStream
                    || (TypeChecks.isInstance(destination, SynchronizedStream.class)
                            && ((SynchronizedStream) destination).baseStream == this.baseStream)) {
                throw new ImageException("Saving to the same stream is not allowed.");
            }

            if (bufferSize <= 0)
                throw new ArgumentOutOfRangeException("bufferSize", "The buffer must be positive.");

            byte[] buffer = new byte[MathUtils.min(bufferSize, inputBytesCount)];
            if (baseStream.canSeek())
                resumePosition = baseStream.getPosition();
            while (inputBytesCount > 0) {
                int read = baseStream.read(buffer, 0, MathUtils.min(buffer.length, inputBytesCount));
                if (read <= 0)
                    break;
                destination.write(buffer, 0, read);
                inputBytesCount -= read;
                if (resumePosition >= 0)
                    resumePosition += read;
            }
        } catch (ObjectDisposedException e) {
            if (!tryRecover())
                throw e;
            // The reopened stream is moved past the bytes already copied.
            if (resumePosition >= 0)
                setPosition(resumePosition);
            copyInChunks(destination, bufferSize, inputBytesCount);
        }
    }

    /**
     * Always unregisters this wrapper. The base stream is disposed and dropped only when the count
     * is 0 or below and the wrapper is not yet disposed, and disposed only if owned or reopened.
     */
    protected void releaseResources() {
        synchronized (getSyncRoot()) {
            LicenseRegistry.getInstance().unregister(this);

            if (baseStream != null && !disposed && refCount.get() <= 0) {
                if (ownsStream || reopened)
                    baseStream.dispose();

                baseStream = null;
            }
        }
    }

    protected void checkNotDisposed() {
        if (disposed)
            throw new ObjectDisposedException(ObjectHelper.getType(this).getFullName());
    }

    /**
     * disposed becomes true only when the count is 0 or below; the finally block updates it even
     * if releaseResources throws. A fresh wrapper (count 1) stays usable after dispose; after
     * release brings the count to 0, dispose frees it.
     */
    @Override
    protected void dispose(boolean disposing) {
        synchronized (getSyncRoot()) {
            if (!disposed) {
                try {
                    if (disposing)
                        releaseResources();
                } finally {
                    disposed = refCount.get() <= 0;
                }
            }
        }
    }

    @Override
    protected void finalize() {
        // With the count forced to 1, releaseResources still unregisters the wrapper but neither
        // disposes the base stream nor sets disposed.
        refCount.set(1);
        dispose(!disposed);
    }

    /**
     * Map key for streams: file streams compare and hash by path, others by the stream object
     * itself, so two FileStreams on one path give equal keys.
     */
    public static class StreamKey {

        public final ByteStream stream;

        /**
         * Null for streams that are not FileStreams, leaving equals to fall back to stream
         * equality.
         */
        String name;

        final int hash;

        StreamKey(ByteStream stream) {
            if (stream == null)
                throw new ArgumentNullException("stream");

            this.stream = stream;

            if (stream instanceof FileStream) {
                name = ((FileStream)stream).getPath();
                hash = name.hashCode();
            } else
                hash = stream.hashCode();
        }

        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof StreamKey))
                return false;

            StreamKey key = (StreamKey)obj;
            return name != null && name.equals(key.name) || stream.equals(key.stream);
        }

        @Override
        public int hashCode() {
            return hash;
        }
    }
}
