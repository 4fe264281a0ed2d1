/*
 * Counts every byte written through it, so getPosition gives the file offset of the next byte; I/O
 * failures are rethrown as unchecked exceptions.
 */
package com.aspose.python.pdf.internal.io;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

/** Where a PDF file is written: an output stream that counts the bytes written so far. */
public class PdfOutput {
    private final OutputStream out;
    private long position;

    public PdfOutput(OutputStream out) {
        this.out = out;
    }

    public long getPosition() {
        return position;
    }

    public void write(byte[] bytes) {
        write(bytes, 0, bytes.length);
    }

    public void write(byte[] bytes, int offset, int count) {
        try {
            out.write(bytes, offset, count);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // The count grows only after the write returns, so a failed write leaves the position
        // unchanged.
        position += count;
    }

    public void write(int b) {
        try {
            out.write(b);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        position++;
    }

    /** Writes ASCII (Latin-1) text. */
    public void write(String text) {
        // Characters outside Latin-1 become '?' bytes.
        write(text.getBytes(StandardCharsets.ISO_8859_1));
    }

    public void flush() {
        try {
            out.flush();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
