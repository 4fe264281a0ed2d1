package com.aspose.python.barcode.internal.exceptions;

import com.aspose.python.barcode.internal.support.RuntimeTypeMarker;

/**
 * The exception that is thrown when invoked method is not supported.
 */
@RuntimeTypeMarker
public class NotSupportedException extends UnsupportedOperationException {
    /**
     * Extends the JDK UnsupportedOperationException, so handlers for that type also catch this
     * one.
     */
    public NotSupportedException() {
        super("Specified method is not supported.");
    }

    public NotSupportedException(String message) {
        super(message);
    }

    public NotSupportedException(String message, BaseException cause) {
        super(message, cause);
    }
}
