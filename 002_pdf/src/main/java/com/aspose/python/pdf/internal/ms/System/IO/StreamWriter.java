package com.aspose.python.pdf.internal.ms.System.IO;

import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.ms.System.ArgumentNullException2;
import com.aspose.python.pdf.internal.ms.System.ObjectDisposedException2;

/**
 * Writes text to a stream in an encoding (UTF-8 without a byte order mark unless given). The
 * text is kept until flush, which encodes it and writes the bytes; with autoFlush set every write
 * is flushed. The encoding's preamble goes first, unless the stream already held data. Closing
 * the writer closes the stream.
 */
public class StreamWriter extends TextWriter {
    private Stream stream;
    private final CodePageEncoding encoding;
    private final StringBuilder pending = new StringBuilder();
    private boolean autoFlush;
    private boolean preambleWritten;

    public StreamWriter(Stream stream) {
        this(stream, CodePageEncoding.getUtf8Unmarked());
    }

    public StreamWriter(Stream stream, CodePageEncoding encoding) {
        if (stream == null) {
            throw new ArgumentNullException2("stream");
        }
        if (encoding == null) {
            throw new ArgumentNullException2("encoding");
        }
        this.stream = stream;
        this.encoding = encoding;
        preambleWritten = stream.canSeek() && stream.getPosition() > 0;
    }

    @Override
    public CodePageEncoding getEncoding() {
        return encoding;
    }

    public Stream getBaseStream() {
        return stream;
    }

    public boolean getAutoFlush() {
        return autoFlush;
    }

    public void setAutoFlush(boolean value) {
        autoFlush = value;
        if (value) {
            flush();
        }
    }

    @Override
    public void write(char value) {
        checkOpen();
        pending.append(value);
        if (autoFlush) {
            flush();
        }
    }

    @Override
    public void write(char[] buffer, int index, int count) {
        checkOpen();
        pending.append(buffer, index, count);
        if (autoFlush) {
            flush();
        }
    }

    @Override
    public void write(String value) {
        if (value != null) {
            checkOpen();
            pending.append(value);
            if (autoFlush) {
                flush();
            }
        }
    }

    /**
     * Encodes the text written so far and writes it to the stream; a high surrogate at the end
     * waits for its low half.
     */
    @Override
    public void flush() {
        checkOpen();
        if (!preambleWritten) {
            preambleWritten = true;
            byte[] preamble = encoding.getPreamble();
            if (preamble.length > 0) {
                stream.write(preamble, 0, preamble.length);
            }
        }
        int end = pending.length();
        if (end > 0 && Character.isHighSurrogate(pending.charAt(end - 1))) {
            end--;
        }
        if (end > 0) {
            byte[] bytes = encoding.getBytes(pending.substring(0, end));
            pending.delete(0, end);
            stream.write(bytes, 0, bytes.length);
        }
        stream.flush();
    }

    @Override
    protected void dispose(boolean disposing) {
        if (stream != null) {
            try {
                if (disposing) {
                    flush();
                }
            } finally {
                stream.close();
                stream = null;
            }
        }
    }

    private void checkOpen() {
        if (stream == null) {
            throw new ObjectDisposedException2("StreamWriter", "Cannot write to a closed TextWriter.");
        }
    }
}
