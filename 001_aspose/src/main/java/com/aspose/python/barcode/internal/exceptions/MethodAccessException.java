package com.aspose.python.barcode.internal.exceptions;

/**
 * The exception that is thrown when there is an invalid attempt to access a method,
 * such as accessing a private method.
 */
public class MethodAccessException extends MemberAccessException {
    /**
     * Generic text for a method that could not be accessed. Pass a message to name it.
     */
    public MethodAccessException() {
        super("Cannot access method.");
    }

    public MethodAccessException(String message) {
        super(message);
    }

    public MethodAccessException(String message, java.lang.Throwable cause) {
        super(message, cause);
    }
}
