package com.aspose.python.barcode.internal.exceptions;

/**
 * The exception that is thrown when a member (e.g., a field, method, or property) cannot be accessed.
 */
public class MemberAccessException extends SystemException {
    /**
     * MethodAccessException and MissingMemberException extend this class. This is its generic
     * message.
     */
    public MemberAccessException() {
        super("Cannot access member.");
    }

    public MemberAccessException(String message) {
        super(message);
    }

    public MemberAccessException(String message, java.lang.Throwable cause) {
        super(message, cause);
    }
}
