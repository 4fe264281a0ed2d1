/*
 * Thrown when the argument count for an invocation does not match what the target expects;
 * constructors pass through to ApplicationException2.
 */
package com.aspose.python.barcode.internal.exceptions;

public class TargetParameterCountException extends ApplicationException2 {
    public TargetParameterCountException() {
        super("Number of parameters specified does not match the expected number.");
    }

    public TargetParameterCountException(String message) {
        super(message);
    }

    public TargetParameterCountException(String message, java.lang.Throwable cause) {
        super(message, cause);
    }
}
