/*
 * Arithmetic failure built on SystemException, with message and cause constructors; without
 * arguments it uses a fixed overflow-or-underflow text, and no HResult is set here.
 */
package com.aspose.python.barcode.internal.exceptions;

/**
 * An arithmetic failure, the .NET System.ArithmeticException.
 */
public class ArithmeticOverflowException extends SystemException {
    private static final String DEFAULT_MESSAGE = "Overflow or underflow in the arithmetic operation.";
    private static final long serialVersionUID = 1L;

    public ArithmeticOverflowException() {
        super(DEFAULT_MESSAGE);
    }

    public ArithmeticOverflowException(String message) {
        super(message);
    }

    public ArithmeticOverflowException(String message, java.lang.Throwable cause) {
        super(message, cause);
    }
}
