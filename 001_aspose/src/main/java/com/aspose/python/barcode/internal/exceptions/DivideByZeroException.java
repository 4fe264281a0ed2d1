/*
 * Signals an integer division by zero under ArithmeticOverflowException, so handlers for that type
 * also catch it; the constructors only forward the message and cause.
 */
package com.aspose.python.barcode.internal.exceptions;

/**
 * An integral division by zero.
 */
public class DivideByZeroException extends ArithmeticOverflowException {
    private static final String DEFAULT_MESSAGE = "Attempted to divide by zero.";
    private static final long serialVersionUID = 1L;

    public DivideByZeroException() {
        super(DEFAULT_MESSAGE);
    }

    public DivideByZeroException(String message) {
        super(message);
    }

    public DivideByZeroException(String message, java.lang.Throwable cause) {
        super(message, cause);
    }
}
