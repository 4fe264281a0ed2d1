/*
 * Exception for an invocation aimed at an invalid target, with a fixed default message; the other
 * constructors pass straight to ApplicationException2.
 */
package com.aspose.python.barcode.internal.exceptions;

public class TargetException extends ApplicationException2 {
    private static final String DEFAULT_MESSAGE = "attempt to invoke an invalid target";

    public TargetException() {
        super(DEFAULT_MESSAGE);
    }

    public TargetException(String message) {
        super(message);
    }

    public TargetException(String message, java.lang.Throwable cause) {
        super(message, cause);
    }
}
