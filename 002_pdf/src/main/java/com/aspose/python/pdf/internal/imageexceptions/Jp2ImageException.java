package com.aspose.python.pdf.internal.imageexceptions;

/**
 * Thrown when a JPEG 2000 image cannot be read.
 */
public class Jp2ImageException extends ImageException {
    public Jp2ImageException(String message) {
        super(message);
    }
}
