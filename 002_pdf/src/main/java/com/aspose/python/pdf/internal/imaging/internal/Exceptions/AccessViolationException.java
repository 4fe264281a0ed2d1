/*
 * System exception for protected-memory access, with a fixed default message and an optional
 * cause.
 */
package com.aspose.python.pdf.internal.imaging.internal.Exceptions;

public class AccessViolationException extends SystemException {

    private final static long serialVersion = 940686292534665546L;
    private final static String defaultMessage2 = "Attempted to read or write protected memory. This is often an indication that other memory is corrupt.";

    /**
     * The no-argument form uses the default memory-corruption message; the others take the
     * caller's message.
     */
    public AccessViolationException() {
        super(defaultMessage2);
    }

    public AccessViolationException(String message) {
        super(message);
    }

    public AccessViolationException(String message, Throwable cause) {
        super(message, cause);
    }
}
