/*
 * Application-level exception with message and cause constructors; the no-argument form passes a
 * fixed default message to ApplicationException.
 */
package com.aspose.python.barcode.internal.exceptions;

/**
 * Base of the application-level failures that extend it.
 */
public class ApplicationException2 extends ApplicationException {
    private static final String DEFAULT_MESSAGE = "Error in the application.";
    private static final long serialVersionUID = 1L;

    public ApplicationException2() {
        super(DEFAULT_MESSAGE);
    }

    public ApplicationException2(String message) {
        super(message);
    }

    public ApplicationException2(String message, java.lang.Throwable cause) {
        super(message, cause);
    }
}
