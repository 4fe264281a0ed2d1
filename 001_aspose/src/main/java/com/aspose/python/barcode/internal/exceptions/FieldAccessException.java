/*
 * Signals that a field could not be accessed, as a MemberAccessException subtype, so broader
 * member-access handlers also catch it; the constructors forward the message and cause to the
 * superclass.
 */
package com.aspose.python.barcode.internal.exceptions;

/**
 * A field that cannot be accessed.
 */
public class FieldAccessException extends MemberAccessException {
    private static final String DEFAULT_MESSAGE = "Attempted to access a field that is not accessible by the caller.";
    private static final long serialVersionUID = 1L;

    public FieldAccessException() {
        super(DEFAULT_MESSAGE);
    }

    public FieldAccessException(String message) {
        super(message);
    }

    public FieldAccessException(String message, java.lang.Throwable cause) {
        super(message, cause);
    }
}
