/*
 * Member-access error for methods, with a default message and an optional inner cause.
 */
package com.aspose.python.pdf.internal.imaging.internal.Exceptions;

public class MethodAccessException extends MemberAccessException {
    public MethodAccessException() {
        super("Cannot access method.");
    }

    public MethodAccessException(String message) {
        super(message);
    }

    public MethodAccessException(String message, Throwable inner) {
        super(message, inner);
    }
}
