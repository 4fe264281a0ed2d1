/*
 * Out-of-memory error that extends Java's OutOfMemoryError, so it is an Error rather than an
 * Exception and escapes catch blocks for Exception.
 */
package com.aspose.python.pdf.internal.imaging.internal.Exceptions;

import com.aspose.python.pdf.internal.imaging.internal.annotations.MappedException;

@MappedException
public class OutOfMemoryException extends OutOfMemoryError {
    private final static long serialVersion = 1L;
    private final static String defaultMessage = "There was not enough memory to continue the execution of the program";

    public OutOfMemoryException() {
        super(defaultMessage);
    }

    public OutOfMemoryException(String message) {
        super(message);
    }

    public OutOfMemoryException(String message, Throwable cause) {
        // OutOfMemoryError has no message-and-cause constructor, so initCause attaches the cause.
        super(message);
        super.initCause(cause);
    }

    public Throwable getInnerException() {
        return this.getCause();
    }

}
