/*
 * Loads a whole file or stream into a byte array and decodes it into one string in the
 * constructor. That string is then served through a BufferedReader for line reads, whole-text
 * reads and end checks. The file is closed and the stream drained before any read call, so later
 * calls read only the decoded text. Each IOException from the reader is rethrown as IOException2.
 */
package com.aspose.python.barcode.internal.io;

import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.FileNotFoundException2;
import com.aspose.python.barcode.internal.exceptions.IOException2;
import com.aspose.python.barcode.internal.ms.System.Text.Encoding;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;

/**
 * Reads text from a file or a stream. Without an encoding the text is read as UTF-8, and a UTF-8
 * byte order mark at the start is skipped. Lines end at "\r", "\n" or "\r\n".
 */
public class TextFileReader {
    /**
     * Holds the text that is already decoded, so mark and reset can peek at it without going back
     * to the source.
     */
    private final BufferedReader reader;

    public TextFileReader(String path) {
        this(path, null);
    }

    public TextFileReader(String path, Encoding encoding) {
        this(readFile(path), encoding);
    }

    public TextFileReader(ByteStream stream) {
        // Stream input always takes the UTF-8 path, including the byte order mark check.
        this(readStream(stream), null);
    }

    private TextFileReader(byte[] bytes, Encoding encoding) {
        int start = 0;
        // The mark is skipped only when no encoding was given, and an explicit encoding decodes
        // from byte 0. For the bytes EF BB BF 41, start is 3 and the text is "A".
        if (encoding == null) {
            encoding = Encoding.getUTF8();
            if (bytes.length >= 3 && (bytes[0] & 0xFF) == 0xEF && (bytes[1] & 0xFF) == 0xBB && (bytes[2] & 0xFF) == 0xBF) {
                start = 3;
            }
        }
        this.reader = new BufferedReader(new StringReader(encoding.getString(bytes, start, bytes.length - start)));
    }

    private static byte[] readFile(String path) {
        if (path == null) {
            throw new ArgumentNullException("path");
        }
        File file = new File(path);
        // A directory and a missing path both fail here, before any stream is opened.
        if (!file.isFile()) {
            throw new FileNotFoundException2("Could not find file '" + path + "'.", path);
        }
        try (InputStream in = new FileInputStream(file)) {
            return readAll(in);
        } catch (IOException e) {
            throw new IOException2(e.getMessage(), e);
        }
    }

    private static byte[] readStream(ByteStream stream) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        // The stream is drained from its current position until read returns zero or less.
        while ((n = stream.read(buffer, 0, buffer.length)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * The next line without its line break, or null at the end of the text.
     */
    public String readLine() {
        try {
            return this.reader.readLine();
        } catch (IOException e) {
            throw new IOException2(e.getMessage(), e);
        }
    }

    public String readToEnd() {
        StringBuilder text = new StringBuilder();
        char[] buffer = new char[8192];
        try {
            int n;
            // Returns only the text after whatever readLine has already taken.
            while ((n = this.reader.read(buffer)) > 0) {
                text.append(buffer, 0, n);
            }
        } catch (IOException e) {
            throw new IOException2(e.getMessage(), e);
        }
        return text.toString();
    }

    public boolean isEndOfStream() {
        try {
            // Marking one character lets the peeking read be undone, so this check consumes
            // nothing.
            this.reader.mark(1);
            boolean end = this.reader.read() < 0;
            this.reader.reset();
            return end;
        } catch (IOException e) {
            throw new IOException2(e.getMessage(), e);
        }
    }

    public void close() {
        try {
            this.reader.close();
        } catch (IOException e) {
            throw new IOException2(e.getMessage(), e);
        }
    }
}
