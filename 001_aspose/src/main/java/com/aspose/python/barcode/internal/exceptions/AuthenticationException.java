/*
 * Failed authentication built on SystemException with message and cause constructors; the
 * no-argument form uses a fixed default message, and no HResult is set here.
 */
package com.aspose.python.barcode.internal.exceptions;

/**
 * An authentication that failed.
 */
public class AuthenticationException extends SystemException {
    private static final String DEFAULT_MESSAGE = "Authentication failed.";
    private static final long serialVersionUID = 1L;

    public AuthenticationException() {
        super(DEFAULT_MESSAGE);
    }

    public AuthenticationException(String message) {
        super(message);
    }

    public AuthenticationException(String message, java.lang.Throwable cause) {
        super(message, cause);
    }
}
