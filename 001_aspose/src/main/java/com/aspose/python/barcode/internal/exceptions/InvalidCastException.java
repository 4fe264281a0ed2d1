/*
 * Cast-failure exception built on ClassCastException, so code catching ClassCastException also
 * catches it; an optional cause is reachable through getInnerException.
 */
package com.aspose.python.barcode.internal.exceptions;

import com.aspose.python.barcode.internal.support.RuntimeTypeMarker;

/**
 * The exception that is thrown for invalid casting or explicit conversion.
 */
@RuntimeTypeMarker
public class InvalidCastException extends ClassCastException {
    private static final String DEFAULT_MESSAGE = "Specified cast is not valid.";

    public InvalidCastException() {
        super(DEFAULT_MESSAGE);
    }

    public InvalidCastException(String message) {
        super(message);
    }

    /**
     * ClassCastException has no message-and-cause constructor, so the cause is attached afterwards
     * with initCause.
     */
    public InvalidCastException(String message, Throwable innerException) {
        super(message);
        super.initCause(innerException);
    }

    public Throwable getInnerException() {
        return getCause();
    }
}
