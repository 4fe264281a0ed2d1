/*
 * Signals input that breaks its expected format, as a direct BaseException subtype; every
 * constructor passes the message, and the cause if one is given, to the superclass.
 */
package com.aspose.python.barcode.internal.exceptions;

/**
 * Input that does not follow its expected format.
 */
public class InvalidFormatException extends BaseException {
    private static final String DEFAULT_MESSAGE = "The format is not valid.";
    private static final long serialVersionUID = 1L;

    public InvalidFormatException() {
        super(DEFAULT_MESSAGE);
    }

    public InvalidFormatException(String message) {
        super(message);
    }

    public InvalidFormatException(String message, java.lang.Throwable cause) {
        super(message, cause);
    }
}
