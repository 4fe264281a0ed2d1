/*
 * Encodes each string as a whole and writes the bytes to a file stream, or through an OutputStream
 * adapter to a ByteStream, with no buffering of its own. The encoding is fixed at construction.
 */
package com.aspose.python.barcode.internal.io;

import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.IOException2;
import com.aspose.python.barcode.internal.ms.System.Text.Encoding;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes text to a file or a stream. Without an encoding the text is written as UTF-8 with no
 * byte order mark; with one, its preamble starts a file that is not appended to.
 */
public class TextFileWriter {
    private final OutputStream out;
    private final Encoding encoding;

    public TextFileWriter(String path) {
        this(path, false);
    }

    public TextFileWriter(String path, boolean append) {
        this(path, append, null);
    }

    public TextFileWriter(String path, boolean append, Encoding encoding) {
        if (path == null) {
            throw new ArgumentNullException("path");
        }
        File file = new File(path);
        // This is decided before the file is opened, because opening creates the file and, without
        // append, empties it. Appending to an existing 10-byte file gives false, so no second
        // preamble is written.
        boolean fresh = !append || !file.exists() || file.length() == 0;
        try {
            this.out = new FileOutputStream(file, append);
        } catch (IOException e) {
            throw new IOException2(e.getMessage(), e);
        }
        // A null encoding becomes UTF-8 without a mark, while the preamble test below still sees
        // the caller's null.
        this.encoding = encoding != null ? encoding : Encoding.getUTF8Unmarked();
        if (encoding != null && fresh) {
            byte[] preamble = encoding.getPreamble();
            writeBytes(preamble);
        }
    }

    public TextFileWriter(final ByteStream stream) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }
        // The stream constructor takes no encoding and never writes a preamble.
        this.encoding = Encoding.getUTF8Unmarked();
        this.out = new OutputStream() {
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

            @Override
            public void close() {
                // Closing the writer also closes the wrapped ByteStream.
                stream.close();
            }
        };
    }

    private void writeBytes(byte[] bytes) {
        try {
            this.out.write(bytes);
        } catch (IOException e) {
            throw new IOException2(e.getMessage(), e);
        }
    }

    public void write(String text) {
        // Null text writes nothing.
        if (text != null) {
            writeBytes(this.encoding.getBytes(text));
        }
    }

    public void writeLine(String text) {
        write(text);
        // Uses the platform line separator, so the bytes differ between systems, and
        // writeLine(null) writes only the separator.
        write(System.lineSeparator());
    }

    public void close() {
        try {
            // File output is unbuffered, so nothing is left to flush before closing.
            this.out.close();
        } catch (IOException e) {
            throw new IOException2(e.getMessage(), e);
        }
    }
}
