package com.aspose.python.pdf.internal.fileio;

import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.ms.System.IO.TextWriter;

import java.nio.charset.StandardCharsets;

/**
 * Writes text to a byte stream as UTF-8 without a byte order mark (the counterpart of
 * LineReader). The text is held until flush or until enough has gathered; disposing the writer
 * flushes it and disposes the stream.
 */
public class LineWriter extends TextWriter {
    private static final int BUFFER_SIZE = 4096;

    private final ByteStream stream;
    private final StringBuilder pending = new StringBuilder();
    private boolean disposed;

    public LineWriter(ByteStream stream) {
        this.stream = stream;
    }

    public ByteStream getBaseStream() {
        return stream;
    }

    @Override
    public CodePageEncoding getEncoding() {
        return CodePageEncoding.getUTF8();
    }

    @Override
    public void write(char value) {
        pending.append(value);
        if (pending.length() >= BUFFER_SIZE) {
            writePending();
        }
    }

    @Override
    public void write(String value) {
        if (value != null) {
            pending.append(value);
            if (pending.length() >= BUFFER_SIZE) {
                writePending();
            }
        }
    }

    @Override
    public void flush() {
        writePending();
        stream.flush();
    }

    @Override
    protected void dispose(boolean disposing) {
        if (!disposed) {
            disposed = true;
            flush();
            stream.dispose();
        }
    }

    /**
     * Encodes what is held into the stream; a high surrogate at the end waits for its pair.
     */
    private void writePending() {
        int end = pending.length();
        if (end > 0 && Character.isHighSurrogate(pending.charAt(end - 1))) {
            end--;
        }
        if (end == 0) {
            return;
        }
        byte[] bytes = pending.substring(0, end).getBytes(StandardCharsets.UTF_8);
        stream.write(bytes, 0, bytes.length);
        pending.delete(0, end);
    }
}
