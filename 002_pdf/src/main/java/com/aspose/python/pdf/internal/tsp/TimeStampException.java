package com.aspose.python.pdf.internal.tsp;

/**
 * Raised when a time-stamp request or response (RFC 3161) is malformed or does not match, or the
 * time stamp cannot be had.
 */
public class TimeStampException extends RuntimeException {
    public TimeStampException(String message) {
        super(message);
    }

    public TimeStampException(String message, Throwable cause) {
        super(message, cause);
    }
}
