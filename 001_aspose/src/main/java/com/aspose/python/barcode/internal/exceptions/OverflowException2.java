/*
 * Signals a checked arithmetic or conversion overflow under ArithmeticOverflowException, the same
 * parent as DivideByZeroException, so one handler can catch both; the constructors forward the
 * message and cause.
 */
package com.aspose.python.barcode.internal.exceptions;

/**
 * A checked arithmetic or conversion overflowed.
 */
public class OverflowException2 extends ArithmeticOverflowException {
    private static final String DEFAULT_MESSAGE = "Arithmetic operation resulted in an overflow.";
    private static final long serialVersionUID = 1L;

    public OverflowException2() {
        super(DEFAULT_MESSAGE);
    }

    public OverflowException2(String message) {
        super(message);
    }

    public OverflowException2(String message, java.lang.Throwable cause) {
        super(message, cause);
    }
}
