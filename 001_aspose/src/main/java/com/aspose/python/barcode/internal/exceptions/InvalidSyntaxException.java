/*
 * Signals text whose syntax cannot be parsed, as a direct BaseException subtype; the constructors
 * hand their message and optional cause to the superclass unchanged.
 */
package com.aspose.python.barcode.internal.exceptions;

/**
 * Text whose syntax cannot be parsed.
 */
public class InvalidSyntaxException extends BaseException {
    private static final String DEFAULT_MESSAGE = "The syntax is not valid.";
    private static final long serialVersionUID = 1L;

    public InvalidSyntaxException() {
        super(DEFAULT_MESSAGE);
    }

    public InvalidSyntaxException(String message) {
        super(message);
    }

    public InvalidSyntaxException(String message, java.lang.Throwable cause) {
        super(message, cause);
    }
}
