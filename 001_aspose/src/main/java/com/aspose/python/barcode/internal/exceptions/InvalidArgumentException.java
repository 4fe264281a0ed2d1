/*
 * Signals an argument that is not valid, as an ArgumentException subtype, so callers catching that
 * type also receive it; the constructors forward the message and cause.
 */
package com.aspose.python.barcode.internal.exceptions;

/**
 * An argument that is not valid.
 */
public class InvalidArgumentException extends ArgumentException {
    private static final String DEFAULT_MESSAGE = "The argument is not valid.";
    private static final long serialVersionUID = 1L;

    public InvalidArgumentException() {
        super(DEFAULT_MESSAGE);
    }

    public InvalidArgumentException(String message) {
        super(message);
    }

    public InvalidArgumentException(String message, java.lang.Throwable cause) {
        super(message, cause);
    }
}
