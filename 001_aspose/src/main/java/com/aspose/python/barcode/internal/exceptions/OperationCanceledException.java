/*
 * Exception for an acknowledged cancellation request, with a fixed default message and an explicit
 * serialVersionUID so Java serialization does not compute one from the class structure.
 */
package com.aspose.python.barcode.internal.exceptions;

/**
 * The exception that is thrown when a cancellation request is acknowledged.
 */
public class OperationCanceledException extends SystemException {
    private static final long serialVersionUID = 6497548777785827418L;
    private static final String DEFAULT_MESSAGE = "The operation was canceled.";

    public OperationCanceledException() {
        super(DEFAULT_MESSAGE);
    }

    public OperationCanceledException(String message) {
        super(message);
    }

    public OperationCanceledException(String message, java.lang.Throwable cause) {
        super(message, cause);
    }
}
