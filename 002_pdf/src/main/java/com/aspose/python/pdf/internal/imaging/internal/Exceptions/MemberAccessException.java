/*
 * System exception for inaccessible members and the base of the field-access, method-access and
 * missing-member exceptions.
 */
package com.aspose.python.pdf.internal.imaging.internal.Exceptions;

public class MemberAccessException extends SystemException {
    public MemberAccessException() {
        super("Cannot access member.");
    }

    public MemberAccessException(String message) {
        super(message);
    }

    public MemberAccessException(String message, Throwable inner) {
        super(message, inner);
    }

}
