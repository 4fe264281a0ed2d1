/*
 * Defines the abstract byte-stream contract and builds shared behaviour on it. Subclasses supply
 * read, write, seek, setLength, setPosition, flush and the capability checks. The base class
 * derives single-byte access, copying, the asynchronous forms and the java.io adapters from read
 * and write. Alias names such as size, skip and readBytes forward to those members. Closing runs
 * once and passes through dispose(boolean) to three overridable hooks in a fixed order. Static
 * helpers read a whole java.io InputStream into memory or into UTF-8 text.
 */
package com.aspose.python.barcode.internal.io;

import com.aspose.python.barcode.internal.arrays.AsyncCallback;
import com.aspose.python.barcode.internal.arrays.AsyncResult;
import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.exceptions.IOException2;
import com.aspose.python.barcode.internal.threading.WaitHandle;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * A sequence of bytes to read, write and seek, the .NET System.IO.Stream. Seek origins are those
 * of SeekOrigin: 0 from the start, 1 from the current position, 2 from the end.
 * <p>
 * The length and the position each stand under two names, getLength or length and getPosition or
 * position; a stream overrides one of each pair and the other one reads it.
 */
public abstract class ByteStream implements CloseableIterator {
    /**
     * A stream that holds nothing: reads return 0 bytes and writes are dropped.
     */
    public static final ByteStream nullStream = new NullStream();

    /**
     * Set by close before dispose runs; subclasses keep their own open state for checks.
     */
    private boolean closed;

    protected ByteStream() {
    }

    public abstract boolean canRead();

    public abstract boolean canSeek();

    public abstract boolean canWrite();

    public abstract void flush();

    public abstract int read(byte[] buffer, int offset, int count);

    public abstract void write(byte[] buffer, int offset, int count);

    public abstract long seek(long offset, int origin);

    public abstract void setLength(long value);

    public abstract void setPosition(long value);

    public long getLength() {
        // getLength and length call each other, so a subclass that overrides neither recurses
        // until StackOverflowError; the same holds for getPosition and position.
        return length();
    }

    public long length() {
        return getLength();
    }

    public long getPosition() {
        return position();
    }

    public long position() {
        return getPosition();
    }

    public long size() {
        return getLength();
    }

    public long getSize() {
        return getLength();
    }

    /**
     * The next byte as 0 to 255, or -1 at the end of the stream.
     */
    public int readByte() {
        // Allocates a one-byte array on every call; ByteBuffer2 overrides this to read its array
        // directly.
        byte[] one = new byte[1];
        // A 0-byte read is taken as the end of the stream, so a subclass must return 0 only there.
        if (read(one, 0, 1) == 0)
            return -1;
        return one[0] & 0xFF;
    }

    public void writeByte(byte value) {
        write(new byte[] { value }, 0, 1);
    }

    public void write(byte value) {
        writeByte(value);
    }

    public int readBytes(byte[] buffer, int offset, int count) {
        return read(buffer, offset, count);
    }

    public void writeBytes(byte[] buffer, int offset, int count) {
        write(buffer, offset, count);
    }

    /**
     * Moves the position by offset from origin, as seek does.
     */
    public void skip(int offset, int origin) {
        // The int offset is widened to long, and the new position that seek returns is dropped.
        seek(offset, origin);
    }

    public void flushStream() {
        flush();
    }

    public boolean isClosed() {
        return closed;
    }

    /**
     * Releases the stream; later closes do nothing.
     */
    public void close() {
        if (closed)
            return;
        // Marked closed before dispose runs, so a close called again from a dispose hook returns
        // at once instead of disposing twice.
        closed = true;
        dispose(true);
    }

    public void dispose() {
        close();
    }

    /**
     * Releases what the stream holds. Subclasses override this or one of the hooks it calls.
     */
    protected void dispose(boolean disposing) {
        // The hooks run in this order on every close; each does nothing unless a subclass
        // overrides it.
        disposeResources(disposing);
        disposeInternal(disposing);
        disposeCore(disposing);
    }

    protected void disposeResources(boolean disposing) {
    }

    protected void disposeInternal(boolean disposing) {
    }

    protected void disposeCore(boolean disposing) {
    }

    /**
     * Copies the rest of this stream into destination.
     */
    public void copyTo(ByteStream destination) {
        if (destination == null)
            throw new ArgumentNullException("destination");
        // Reads up to 81920 bytes at a time until read returns 0, starting at the current position
        // of this stream and writing at the current position of destination.
        byte[] buffer = new byte[81920];
        int read;
        while ((read = read(buffer, 0, buffer.length)) != 0)
            destination.write(buffer, 0, read);
    }

    // ---- asynchronous forms, run synchronously ----

    public AsyncResult beginRead(byte[] buffer, int offset, int count, AsyncCallback callback, Object state) {
        CompletedResult result = new CompletedResult(state);
        // The read runs at once, before the callback, so any exception is thrown by beginRead
        // rather than by endRead.
        result.bytes = read(buffer, offset, count);
        if (callback != null)
            callback.execute(result);
        return result;
    }

    public int endRead(AsyncResult asyncResult) {
        if (asyncResult == null)
            throw new ArgumentNullException("asyncResult");
        // Only results made by beginRead carry the count; any other AsyncResult fails the cast
        // with ClassCastException.
        return ((CompletedResult) asyncResult).bytes;
    }

    public AsyncResult beginWrite(byte[] buffer, int offset, int count, AsyncCallback callback, Object state) {
        // The write runs before the result exists, so a failing write throws here and no callback
        // is made.
        write(buffer, offset, count);
        CompletedResult result = new CompletedResult(state);
        if (callback != null)
            callback.execute(result);
        return result;
    }

    public void endWrite(AsyncResult asyncResult) {
        if (asyncResult == null)
            throw new ArgumentNullException("asyncResult");
    }

    private static final class CompletedResult implements AsyncResult {
        private final Object state;
        /**
         * The number of bytes the read returned; only beginRead sets it.
         */
        int bytes;

        CompletedResult(Object state) {
            this.state = state;
        }

        public boolean isCompleted() {
            return true;
        }

        public boolean isCompletedSynchronously() {
            return true;
        }

        public Object getAsyncState() {
            return state;
        }

        public WaitHandle getAsyncWaitHandle() {
            // Work is already complete when the result is returned, so there is nothing to wait on
            // and no handle is made.
            return null;
        }
    }

    // ---- java.io bridges ----

    /**
     * A java.io view that reads this stream from its current position.
     */
    public InputStream toInputStream() {
        final ByteStream stream = this;
        return new InputStream() {
            public int read() {
                // readByte already returns -1 at the end, as InputStream.read requires.
                return stream.readByte();
            }

            public int read(byte[] b, int off, int len) {
                // InputStream requires 0 for a zero-length request, which must be kept apart from
                // the end of the stream.
                if (len == 0)
                    return 0;
                int n = stream.read(b, off, len);
                // The stream signals its end with 0, and InputStream signals it with -1.
                return n == 0 ? -1 : n;
            }
        };
    }

    public InputStream getInputStream() {
        return toInputStream();
    }

    public InputStream openStream() {
        return toInputStream();
    }

    /**
     * A java.io view that writes into this stream at its current position.
     */
    public OutputStream toOutputStream() {
        final ByteStream stream = this;
        return new OutputStream() {
            public void write(int b) {
                // The cast keeps the low 8 bits of the int, as OutputStream.write(int) requires.
                stream.writeByte((byte) b);
            }

            public void write(byte[] b, int off, int len) {
                stream.write(b, off, len);
            }

            public void flush() {
                stream.flush();
            }
        };
    }

    public OutputStream getOutputStream() {
        return toOutputStream();
    }

    /**
     * Reads the whole input into a new memory stream, positioned at its start.
     */
    public static ByteStream fromInputStream(InputStream input) {
        if (input == null)
            throw new ArgumentNullException("input");
        // The array is exactly as long as the data, so the new stream starts at position 0 with
        // that length.
        return new ByteBuffer2(readFully(input));
    }

    /**
     * Reads the whole input as UTF-8 text.
     */
    public static String readAll(InputStream input) {
        if (input == null)
            throw new ArgumentNullException("input");
        return new String(readFully(input), StandardCharsets.UTF_8);
    }

    static byte[] readFully(InputStream input) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            int n;
            // Stops on -1 at the end of the input, and also on a 0-byte read.
            while ((n = input.read(chunk)) > 0)
                out.write(chunk, 0, n);
            return out.toByteArray();
        } catch (IOException e) {
            // Wraps the checked IOException so that callers need not declare it; the cause is
            // kept.
            throw new IOException2(e.getMessage(), e);
        }
    }

    protected static void checkRange(byte[] buffer, int offset, int count) {
        if (buffer == null)
            throw new ArgumentNullException("buffer");
        if (offset < 0)
            throw new ArgumentOutOfRangeException("offset", "Non-negative number required.");
        if (count < 0)
            throw new ArgumentOutOfRangeException("count", "Non-negative number required.");
        // Compares by subtraction so that offset + count cannot overflow int.
        if (buffer.length - offset < count)
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentException(
                    "Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
    }

    /**
     * Its length and position are fixed at 0, and seek always reports position 0.
     */
    private static final class NullStream extends ByteStream {
        public boolean canRead() {
            return true;
        }

        public boolean canSeek() {
            return true;
        }

        public boolean canWrite() {
            return true;
        }

        public void flush() {
        }

        public int read(byte[] buffer, int offset, int count) {
            return 0;
        }

        public void write(byte[] buffer, int offset, int count) {
        }

        public long seek(long offset, int origin) {
            return 0;
        }

        public void setLength(long value) {
        }

        public void setPosition(long value) {
        }

        public long getLength() {
            return 0;
        }

        public long getPosition() {
            return 0;
        }
    }
}
