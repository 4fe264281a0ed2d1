/*
 * Signals a failed print job as an ExternalException subtype, so handlers for external component
 * failures also catch it; the constructors pass the message and cause to the superclass.
 */
package com.aspose.python.barcode.internal.exceptions;

/**
 * A print job that failed.
 */
public class PrintFailedException extends ExternalException {
    private static final String DEFAULT_MESSAGE = "Printing failed.";
    private static final long serialVersionUID = 1L;

    public PrintFailedException() {
        super(DEFAULT_MESSAGE);
    }

    public PrintFailedException(String message) {
        super(message);
    }

    public PrintFailedException(String message, java.lang.Throwable cause) {
        super(message, cause);
    }
}
