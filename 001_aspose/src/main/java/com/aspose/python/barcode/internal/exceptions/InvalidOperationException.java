/*
 * Exception for calls made while an object is in the wrong state; ObjectDisposedException extends
 * it, and the no-argument constructor supplies a fixed message.
 */
package com.aspose.python.barcode.internal.exceptions;

public class InvalidOperationException extends SystemException {
    private static final String DEFAULT_MESSAGE = "Operation is not valid due to the current state of the object.";

    public InvalidOperationException() {
        super(DEFAULT_MESSAGE);
    }

    public InvalidOperationException(String message) {
        super(message);
    }

    public InvalidOperationException(String message, java.lang.Throwable cause) {
        super(message, cause);
    }
}
