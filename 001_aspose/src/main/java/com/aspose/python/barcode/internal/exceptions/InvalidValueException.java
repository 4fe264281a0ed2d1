/*
 * Signals a value outside the allowed set, as an ArgumentException subtype alongside
 * InvalidArgumentException; the constructors forward the message and cause to the superclass
 * without change.
 */
package com.aspose.python.barcode.internal.exceptions;

/**
 * A value that is not one of the allowed values.
 */
public class InvalidValueException extends ArgumentException {
    private static final String DEFAULT_MESSAGE = "The value is not valid.";
    private static final long serialVersionUID = 1L;

    public InvalidValueException() {
        super(DEFAULT_MESSAGE);
    }

    public InvalidValueException(String message) {
        super(message);
    }

    public InvalidValueException(String message, java.lang.Throwable cause) {
        super(message, cause);
    }
}
