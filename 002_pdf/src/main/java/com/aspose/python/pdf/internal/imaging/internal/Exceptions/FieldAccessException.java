/*
 * Member-access error for fields, with a fixed permission message by default and an optional inner
 * exception.
 */
package com.aspose.python.pdf.internal.imaging.internal.Exceptions;

public class FieldAccessException extends MemberAccessException {
    public FieldAccessException() {
        super("The caller does not have permission to access this field.");
    }

    public FieldAccessException(String message) {
        super(message);
    }

    public FieldAccessException(String message, Exception inner) {
        super(message, inner);
    }
}
