package com.aspose.python.barcode.internal.exceptions;

/**
 * The exception that is thrown when no handle of the given name exists.
 */
public class InvalidHandleException extends ApplicationException2 {
    /**
     * Default text for a handle name that does not exist.
     */
    public InvalidHandleException() {
        super("No handle of the given name exists.");
    }

    public InvalidHandleException(String message) {
        super(message);
    }

    public InvalidHandleException(String message, java.lang.Throwable cause) {
        super(message, cause);
    }
}
