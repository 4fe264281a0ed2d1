/*
 * Arithmetic-overflow exception on top of OverflowException2; the no-argument constructor supplies
 * a fixed overflow message, and the rest pass through unchanged.
 */
package com.aspose.python.barcode.internal.exceptions;

public class OverflowException extends OverflowException2 {
    private static final String DEFAULT_MESSAGE = "Arithmetic operation resulted in an overflow.";

    public OverflowException() {
        super(DEFAULT_MESSAGE);
    }

    public OverflowException(String message) {
        super(message);
    }

    public OverflowException(String message, java.lang.Throwable cause) {
        super(message, cause);
    }
}
