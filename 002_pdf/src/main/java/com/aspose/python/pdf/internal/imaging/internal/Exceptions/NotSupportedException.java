package com.aspose.python.pdf.internal.imaging.internal.Exceptions;

/**
 * Thrown when an invoked method or a requested format is not supported.
 */
public class NotSupportedException extends SystemException {
    public NotSupportedException() {
        super("Specified method is not supported.");
    }

    public NotSupportedException(String message) {
        super(message);
    }

    public NotSupportedException(String message, Throwable cause) {
        super(message, cause);
    }
}
