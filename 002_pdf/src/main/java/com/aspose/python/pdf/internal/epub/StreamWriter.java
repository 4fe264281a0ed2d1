package com.aspose.python.pdf.internal.epub;

import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

import java.nio.charset.StandardCharsets;

/**
 * Writes text (one byte a character, ISO 8859-1) and bytes to a stream, at its current position.
 */
public class StreamWriter {
    private final Stream stream;
    private final Settings settings = new Settings();

    /** What the writer is set to do: compress the streams it writes or not. */
    public static class Settings {
        private boolean compress;

        public boolean isCompress() {
            return compress;
        }

        public void setCompress(boolean value) {
            compress = value;
        }
    }

    public StreamWriter(Stream stream) {
        this.stream = stream;
    }

    public Stream getStream() {
        return stream;
    }

    public Settings getSettings() {
        return settings;
    }

    public long getPosition() {
        return stream.getPosition();
    }

    public long seek(long offset, int origin) {
        return stream.seek(offset, origin);
    }

    public void writeString(String s) {
        byte[] bs = s.getBytes(StandardCharsets.ISO_8859_1);
        stream.write(bs, 0, bs.length);
    }

    /** Writes the text with {0}, {1}... replaced by the arguments, then a line end. */
    public void writeFormat(String format, Object... args) {
        writeLine(StringHelper.format(format, args));
    }

    public void writeLine(String s) {
        writeString(s);
        newLine();
    }

    public void newLine() {
        stream.writeByte((byte) 10);
    }

    public void writeByte(byte value) {
        stream.writeByte(value);
    }

    public void writeBytes(byte[] bs, int offset, int count) {
        stream.write(bs, offset, count);
    }

    public void flush() {
        stream.flush();
    }
}
