/*
 * Buffers characters in pending. flush encodes all the pending text in one getBytes call, clears
 * it, writes the bytes and then flushes the stream. With autoFlush set, each write runs flush at
 * once, and close flushes before it closes the stream.
 */
package com.aspose.python.barcode.internal.payloadrecords;

import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.ms.System.Text.Encoding;

/**
 * A TextWriter that encodes its characters into a ByteStream (the .NET StreamWriter). Characters
 * are held until flush, or written at once when auto-flush is on.
 */
public class StreamWriter extends TextWriter {
    private final ByteStream stream;
    private final Encoding encoding;
    private final StringBuilder pending = new StringBuilder();
    private boolean autoFlush;

    public StreamWriter(ByteStream stream, Encoding encoding) {
        this.stream = stream;
        this.encoding = encoding;
    }

    public Encoding getEncoding() {
        return encoding;
    }

    public boolean getAutoFlush() {
        return autoFlush;
    }

    public void setAutoFlush(boolean value) {
        autoFlush = value;
        // Turning auto-flush on also pushes out whatever was buffered before.
        if (value) {
            flush();
        }
    }

    @Override
    public void write(char value) {
        pending.append(value);
        if (autoFlush) {
            flush();
        }
    }

    @Override
    public void write(String value) {
        if (value != null) {
            pending.append(value);
            if (autoFlush) {
                flush();
            }
        }
    }

    @Override
    public void flush() {
        // When nothing is pending no bytes are written, but the stream is still flushed.
        if (pending.length() > 0) {
            byte[] bytes = encoding.getBytes(pending.toString());
            pending.setLength(0);
            stream.write(bytes, 0, bytes.length);
        }
        stream.flush();
    }

    @Override
    public void close() {
        // Flushing first lets buffered characters reach the stream before it closes.
        flush();
        stream.close();
    }
}
