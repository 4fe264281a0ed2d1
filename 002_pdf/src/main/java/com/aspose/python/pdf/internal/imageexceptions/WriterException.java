package com.aspose.python.pdf.internal.imageexceptions;

/**
 * Thrown when image data cannot be written.
 */
public class WriterException extends ImageException {
    public WriterException(String message) {
        super(message);
    }
}
