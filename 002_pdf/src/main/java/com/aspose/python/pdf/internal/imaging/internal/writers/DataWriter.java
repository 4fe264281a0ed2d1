package com.aspose.python.pdf.internal.imaging.internal.writers;

/**
 * Writes a drawing to the stream it was made for.
 */
public interface DataWriter {
    void write();
}
