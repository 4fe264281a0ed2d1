/*
 * System exception for security errors, with a default message or the caller's message.
 */
package com.aspose.python.pdf.internal.imaging.internal.Exceptions;

public class SecurityException extends SystemException {

    public SecurityException() {
        super("Security error.");
    }

    public SecurityException(String message) {
        super(message);
    }
}
