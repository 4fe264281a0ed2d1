/*
 * Wraps an exception thrown by the target of an invocation, passing through to
 * ApplicationException2.
 */
package com.aspose.python.barcode.internal.exceptions;

public class TargetInvocationException extends ApplicationException2 {
    private static final String DEFAULT_MESSAGE = "Exception has been thrown by the target of an invocation.";

    public TargetInvocationException() {
        super(DEFAULT_MESSAGE);
    }

    public TargetInvocationException(String message) {
        super(message);
    }

    /**
     * Pairs the cause with the default message, so the message never depends on the cause's own
     * text.
     */
    public TargetInvocationException(Throwable cause) {
        super(DEFAULT_MESSAGE, cause);
    }

    public TargetInvocationException(String message, java.lang.Throwable cause) {
        super(message, cause);
    }
}
