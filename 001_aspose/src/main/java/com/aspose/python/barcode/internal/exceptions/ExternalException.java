package com.aspose.python.barcode.internal.exceptions;

/**
 * A failure reported by an external component with an error code.
 */
public class ExternalException extends SystemException {
    private static final String DEFAULT_MESSAGE = "External component has thrown an exception.";
    private static final long serialVersionUID = 1L;

    public ExternalException() {
        super(DEFAULT_MESSAGE);
    }

    public ExternalException(String message) {
        super(message);
    }

    public ExternalException(String message, java.lang.Throwable cause) {
        super(message, cause);
    }
}
