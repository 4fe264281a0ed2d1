package com.aspose.python.pdf.internal.ms.System.IO;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.IO.IOException;
import com.aspose.python.pdf.internal.ms.System.ArgumentNullException2;
import com.aspose.python.pdf.internal.ms.System.ArgumentOutOfRangeException3;
import com.aspose.python.pdf.internal.ms.System.AsyncCallback;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.NotSupportedException3;
import com.aspose.python.pdf.internal.ms.System.ValueHolder;
import com.aspose.python.pdf.internal.threading.WaitHandle;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A sequence of bytes with a position, as .NET's Stream: subclasses supply the reading, writing
 * and seeking. Seek origins are 0 (begin), 1 (current) and 2 (end).
 */
public abstract class Stream implements Disposable {
    /**
     * A stream with no bytes that accepts and discards all writes.
     */
    public static final Stream Null = new NullStream();

    public abstract boolean canRead();

    public abstract boolean canSeek();

    public abstract boolean canWrite();

    public abstract long getLength();

    public abstract long getPosition();

    public abstract void setPosition(long value);

    public abstract void flush();

    public abstract long seek(long offset, int origin);

    public abstract void setLength(long value);

    /**
     * Reads up to count bytes into buffer at offset; returns how many were read, 0 at the end.
     */
    public abstract int read(byte[] buffer, int offset, int count);

    public abstract void write(byte[] buffer, int offset, int count);

    public boolean canTimeout() {
        return false;
    }

    /**
     * The next byte (0 to 255), or -1 at the end of the stream.
     */
    public int readByte() {
        byte[] one = new byte[1];
        return read(one, 0, 1) == 0 ? -1 : one[0] & 0xFF;
    }

    public void writeByte(byte value) {
        write(new byte[] { value }, 0, 1);
    }

    /**
     * Copies the rest of this stream to destination.
     */
    public void copyTo(Stream destination) {
        copyTo(destination, 81920);
    }

    public void copyTo(Stream destination, int bufferSize) {
        if (destination == null) {
            throw new ArgumentNullException2("destination");
        }
        if (bufferSize <= 0) {
            throw new ArgumentOutOfRangeException3("bufferSize", "Positive number required.");
        }
        byte[] buffer = new byte[bufferSize];
        int read;
        while ((read = read(buffer, 0, buffer.length)) != 0) {
            destination.write(buffer, 0, read);
        }
    }

    public void close() {
        dispose();
    }

    public void dispose() {
        dispose(true);
    }

    /**
     * Releases the stream's resources; subclasses override it and call up.
     */
    protected void dispose(boolean disposing) {
    }

    /**
     * Reads synchronously, then calls the callback with the finished result.
     */
    public ValueHolder beginRead(byte[] buffer, int offset, int count, AsyncCallback callback, Object state) {
        if (!canRead()) {
            throw new NotSupportedException3("Stream does not support reading.");
        }
        CompletedResult result = new CompletedResult(Integer.valueOf(read(buffer, offset, count)));
        if (callback != null) {
            callback.invoke(result);
        }
        return result;
    }

    /**
     * The number of bytes the read started by beginRead returned.
     */
    public int endRead(ValueHolder asyncResult) {
        if (asyncResult == null) {
            throw new ArgumentNullException2("asyncResult");
        }
        return ((Integer) asyncResult.getObject()).intValue();
    }

    /**
     * Writes synchronously, then calls the callback with the finished result.
     */
    public ValueHolder beginWrite(byte[] buffer, int offset, int count, AsyncCallback callback, Object state) {
        if (!canWrite()) {
            throw new NotSupportedException3("Stream does not support writing.");
        }
        write(buffer, offset, count);
        CompletedResult result = new CompletedResult(null);
        if (callback != null) {
            callback.invoke(result);
        }
        return result;
    }

    public void endWrite(ValueHolder asyncResult) {
        if (asyncResult == null) {
            throw new ArgumentNullException2("asyncResult");
        }
    }

    // ---------------------------------------------------------------- java.io bridges

    /**
     * A java InputStream that reads this stream from its current position. Its available() is the
     * count of bytes left for a seekable stream (callers size their buffers by it), else 0.
     */
    public InputStream toInputStream() {
        return new InputStream() {
            @Override
            public int read() {
                return Stream.this.readByte();
            }

            @Override
            public int available() {
                if (!Stream.this.canSeek()) {
                    return 0;
                }
                return (int) Math.min(Integer.MAX_VALUE, Math.max(0, Stream.this.getLength() - Stream.this.getPosition()));
            }

            @Override
            public int read(byte[] b, int off, int len) {
                if (len == 0) {
                    return 0;
                }
                int n = Stream.this.read(b, off, len);
                return n == 0 ? -1 : n;
            }

            @Override
            public void close() {
                Stream.this.close();
            }
        };
    }

    /**
     * A java OutputStream that writes to this stream at its current position.
     */
    public OutputStream toOutputStream() {
        return new OutputStream() {
            @Override
            public void write(int b) {
                Stream.this.writeByte((byte) b);
            }

            @Override
            public void write(byte[] b, int off, int len) {
                Stream.this.write(b, off, len);
            }

            @Override
            public void flush() {
                Stream.this.flush();
            }

            @Override
            public void close() {
                Stream.this.close();
            }
        };
    }

    /**
     * A seekable stream holding everything the java stream still has to give; null for null.
     */
    public static Stream fromJava(InputStream input) {
        if (input == null) {
            return null;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[81920];
        try {
            int n;
            while ((n = input.read(buffer)) > 0) {
                bytes.write(buffer, 0, n);
            }
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage(), e);
        }
        return new MemoryStream(bytes.toByteArray(), false);
    }

    /**
     * A java InputStream over the stream; null for null.
     */
    public static InputStream toJava(Stream stream) {
        return stream == null ? null : stream.toInputStream();
    }

    /**
     * The result of an operation that finished before begin returned.
     */
    private static final class CompletedResult implements ValueHolder {
        private final Object value;

        CompletedResult(Object value) {
            this.value = value;
        }

        public Object getObject() {
            return value;
        }

        public WaitHandle getTypeInfo() {
            return null;
        }

        public boolean isNullable() {
            return true;
        }

        public boolean isEmpty() {
            return value == null;
        }

    }

    private static final class NullStream extends Stream {
        public boolean canRead() {
            return true;
        }

        public boolean canSeek() {
            return true;
        }

        public boolean canWrite() {
            return true;
        }

        public long getLength() {
            return 0;
        }

        public long getPosition() {
            return 0;
        }

        public void setPosition(long value) {
        }

        public void flush() {
        }

        public long seek(long offset, int origin) {
            return 0;
        }

        public void setLength(long value) {
        }

        public int read(byte[] buffer, int offset, int count) {
            return 0;
        }

        public void write(byte[] buffer, int offset, int count) {
        }
    }
}
