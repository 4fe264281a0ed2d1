package com.aspose.python.barcode.internal.exceptions;

import com.aspose.python.barcode.internal.support.RuntimeTypeMarker;

/**
 * The exception that is thrown when there is not enough memory on the local machine to continue
 * the execution of a program.
 */
@RuntimeTypeMarker
public class OutOfMemoryException extends OutOfMemoryError {
    private static final long serialVersionUID = 1L;
    private static final String DEFAULT_MESSAGE = "There was not enough memory to continue the execution" +
            " of the program";

    /**
     * Extends OutOfMemoryError, so a catch for Exception does not catch it. It must be caught as
     * Error or Throwable.
     */
    public OutOfMemoryException() {
        super(DEFAULT_MESSAGE);
    }

    public OutOfMemoryException(String message) {
        super(message);
    }

    public OutOfMemoryException(String message, java.lang.Throwable cause) {
        // OutOfMemoryError has no cause constructor, so the cause is attached with initCause.
        super(message);
        super.initCause(cause);
    }

    public Throwable getInnerException() {
        return getCause();
    }
}
