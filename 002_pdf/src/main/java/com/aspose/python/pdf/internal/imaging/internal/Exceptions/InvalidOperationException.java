package com.aspose.python.pdf.internal.imaging.internal.Exceptions;

/**
 * Thrown when a method call is not valid for the object's current state.
 */
public class InvalidOperationException extends SystemException {
    public InvalidOperationException() {
        super("Operation is not valid due to the current state of the object.");
    }

    public InvalidOperationException(String message) {
        super(message);
    }

    public InvalidOperationException(String message, Throwable cause) {
        super(message, cause);
    }
}
