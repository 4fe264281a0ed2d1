/*
 * Arithmetic error that extends Java's own ArithmeticException, so standard catch blocks see it,
 * and exposes the cause under an inner-exception name.
 */
package com.aspose.python.pdf.internal.imaging.internal.Exceptions;

import com.aspose.python.pdf.internal.imaging.internal.annotations.MappedException;

@MappedException
public class ArithmeticException extends java.lang.ArithmeticException {
    private final static String defaultMessage = "Overflow or underflow in the arithmetic operation.";

    public ArithmeticException() {
        super(defaultMessage);
    }

    public ArithmeticException(String message) {
        super(message);
    }

    public ArithmeticException(String message, Throwable cause) {
        // java.lang.ArithmeticException has no message-and-cause constructor, so the cause is
        // attached with initCause right after.
        super(message);
        super.initCause(cause);
    }

    public Throwable getInnerException() {
        return this.getCause();
    }
}
