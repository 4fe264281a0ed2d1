/*
 * Signals unreadable font data, derived directly from BaseException and not from the I/O branch;
 * the constructors pass the message and cause to the superclass unchanged.
 */
package com.aspose.python.barcode.internal.exceptions;

/**
 * Font data that cannot be read.
 */
public class FontFormatException extends BaseException {
    private static final String DEFAULT_MESSAGE = "The font data is not valid.";
    private static final long serialVersionUID = 1L;

    public FontFormatException() {
        super(DEFAULT_MESSAGE);
    }

    public FontFormatException(String message) {
        super(message);
    }

    public FontFormatException(String message, java.lang.Throwable cause) {
        super(message, cause);
    }
}
