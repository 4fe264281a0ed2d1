package com.aspose.python.pdf.internal.imaging.internal.Exceptions;

/**
 * Thrown when an arithmetic or conversion result does not fit its type.
 */
public class OverflowException extends ArithmeticException {
    public OverflowException() {
        super("Arithmetic operation resulted in an overflow.");
    }

    public OverflowException(String message) {
        super(message);
    }

    public OverflowException(String message, Throwable cause) {
        super(message, cause);
    }
}
