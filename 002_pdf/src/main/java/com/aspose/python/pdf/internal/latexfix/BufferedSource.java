/*
 * Drains an input stream into memory once and hands out readers over that in-memory copy.
 * openReader rewinds the one shared byte stream before wrapping it, so each new reader starts at
 * byte zero, and all readers share the same position.
 */
package com.aspose.python.pdf.internal.latexfix;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

class BufferedSource extends TextSource {

    private InputStream input;

    public BufferedSource(InputStream stream) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[16384];

        try {
            int read;
            while ((read = stream.read(buffer, 0, buffer.length)) != -1) {
                output.write(buffer, 0, read);
            }
        } catch (IOException e) {
            // Read failures surface unchecked, so callers need no throws clause.
            throw new java.io.UncheckedIOException(e);
        }
        input = new ByteArrayInputStream(output.toByteArray());
    }

    public SourceReader openReader() {
        try {
            input.reset();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return new SourceReader(new ByteStreamReader(input, ""));
    }
}
