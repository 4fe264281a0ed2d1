package com.aspose.python.pdf.internal.ms.System.IO;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.IO.FileNotFoundException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.IO.IOException;
import com.aspose.python.pdf.internal.ms.System.ArgumentNullException2;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PushbackInputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Reads text from a file (UTF-8) or a stream, line by line or to its end (the .NET StreamReader).
 */
public class LineReader implements Disposable {
    private final BufferedReader reader;

    /**
     * A missing file throws FileNotFoundException.
     */
    public LineReader(String path) {
        try {
            this.reader = new BufferedReader(new InputStreamReader(new java.io.FileInputStream(path), StandardCharsets.UTF_8));
        } catch (java.io.FileNotFoundException e) {
            throw new FileNotFoundException("Could not find file '" + path + "'.", path, e);
        }
    }

    /**
     * Reads the stream's text: UTF-8, or the UTF-8/UTF-16 encoding its byte order mark names.
     * Bytes that are no text in the encoding read as U+FFFD.
     */
    public LineReader(Stream stream) {
        this(stream, null, true);
    }

    /**
     * Reads the stream's text in the encoding (UTF-8 for null); with detectEncoding, a byte order
     * mark of UTF-8 or UTF-16 names the encoding instead.
     */
    public LineReader(Stream stream, com.aspose.python.pdf.internal.encoding.CodePageEncoding encoding, boolean detectEncoding) {
        if (stream == null) {
            throw new ArgumentNullException2("stream");
        }
        try {
            PushbackInputStream in = new PushbackInputStream(stream.toInputStream(), 3);
            byte[] head = new byte[3];
            int n = 0;
            for (int b; n < 3 && (b = in.read()) >= 0; ) {
                head[n++] = (byte) b;
            }
            Charset charset = encoding == null ? StandardCharsets.UTF_8
                    : com.aspose.python.pdf.internal.encoding.CodePageEncoding.toJavaCharset(encoding);
            int bom = 0;
            if (detectEncoding && n >= 3 && (head[0] & 0xFF) == 0xEF && (head[1] & 0xFF) == 0xBB && (head[2] & 0xFF) == 0xBF) {
                charset = StandardCharsets.UTF_8;
                bom = 3;
            } else if (detectEncoding && n >= 2 && (head[0] & 0xFF) == 0xFF && (head[1] & 0xFF) == 0xFE) {
                charset = StandardCharsets.UTF_16LE;
                bom = 2;
            } else if (detectEncoding && n >= 2 && (head[0] & 0xFF) == 0xFE && (head[1] & 0xFF) == 0xFF) {
                charset = StandardCharsets.UTF_16BE;
                bom = 2;
            }
            in.unread(head, bom, n - bom);
            this.reader = new BufferedReader(new InputStreamReader(in, charset));
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    /**
     * The rest of the text, from the current position to the end.
     */
    public String readToEnd() {
        try {
            StringBuilder sb = new StringBuilder();
            char[] buffer = new char[4096];
            for (int n; (n = reader.read(buffer)) > 0; ) {
                sb.append(buffer, 0, n);
            }
            return sb.toString();
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    /**
     * The next line without its terminator, or null at the end of the file.
     */
    public String readLine() {
        try {
            return reader.readLine();
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    @Override
    public void dispose() {
        try {
            reader.close();
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage(), e);
        }
    }
}
