/*
 * Null-reference error built on NullPointerException, so catch blocks for NullPointerException
 * also catch it; getInnerException exposes the cause.
 */
package com.aspose.python.barcode.internal.exceptions;

import com.aspose.python.barcode.internal.support.RuntimeTypeMarker;

/**
 * The exception that is thrown when tried to access a variable with <code>null</code> value.
 */
@RuntimeTypeMarker
public class NullReferenceException extends NullPointerException {
    private static final String DEFAULT_MESSAGE = "Object reference not set to an instance of an object.";

    public NullReferenceException() {
        super(DEFAULT_MESSAGE);
    }

    public NullReferenceException(String message) {
        super(message);
    }

    /**
     * NullPointerException takes no cause in its constructor, so the cause is set afterwards
     * through initCause.
     */
    public NullReferenceException(String message, java.lang.Throwable cause) {
        super(message);
        super.initCause(cause);
    }

    public Throwable getInnerException() {
        return getCause();
    }
}
