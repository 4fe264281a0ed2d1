package com.aspose.python.pdf.internal.imaging.internal.iostreams;

import com.aspose.python.pdf.internal.fileio.ByteStream;

import java.io.OutputStream;

/**
 * A java OutputStream over a ByteStream, so that writers taking an OutputStream can be handed the
 * ByteStream itself and get it back (getByteStream) to write to it directly.
 */
public class WrappedOutputStream extends OutputStream {
    private final ByteStream stream;

    public WrappedOutputStream(ByteStream stream) {
        this.stream = stream;
    }

    public ByteStream getByteStream() {
        return stream;
    }

    @Override
    public void write(int b) {
        stream.writeByte((byte) b);
    }

    @Override
    public void write(byte[] b, int off, int len) {
        stream.write(b, off, len);
    }

    @Override
    public void flush() {
        stream.flush();
    }
}
