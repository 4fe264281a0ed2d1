/*
 * Exception built on InvalidFormatException; its three constructors pass nothing, a message, or a
 * message and cause straight to it.
 */
package com.aspose.python.barcode.internal.exceptions;

public class ApplicationException extends InvalidFormatException {
    public ApplicationException() {
        super();
    }

    public ApplicationException(String message) {
        super(message);
    }

    public ApplicationException(String message, java.lang.Throwable cause) {
        super(message, cause);
    }
}
