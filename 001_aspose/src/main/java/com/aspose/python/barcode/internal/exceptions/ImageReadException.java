/*
 * Signals that image data could not be read, as a direct BaseException subtype; the constructors
 * only forward the message, and the cause if one is given, to the superclass.
 */
package com.aspose.python.barcode.internal.exceptions;

/**
 * Image data that cannot be read.
 */
public class ImageReadException extends BaseException {
    private static final String DEFAULT_MESSAGE = "The image could not be read.";
    private static final long serialVersionUID = 1L;

    public ImageReadException() {
        super(DEFAULT_MESSAGE);
    }

    public ImageReadException(String message) {
        super(message);
    }

    public ImageReadException(String message, java.lang.Throwable cause) {
        super(message, cause);
    }
}
