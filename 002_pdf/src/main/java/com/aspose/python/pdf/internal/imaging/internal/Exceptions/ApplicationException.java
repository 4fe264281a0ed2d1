package com.aspose.python.pdf.internal.imaging.internal.Exceptions;

/**
 * Base of the exceptions an application defines, as opposed to those of the runtime.
 */
public class ApplicationException extends Exception {
    public ApplicationException() {
        super("Error in the application.");
    }

    public ApplicationException(String message) {
        super(message);
    }

    public ApplicationException(String message, Throwable cause) {
        super(message, cause);
    }
}
