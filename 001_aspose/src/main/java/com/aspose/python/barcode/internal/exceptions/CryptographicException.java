/*
 * Signals a failed cryptographic operation as a SystemException subtype; every constructor hands
 * its message, and its cause if one is given, to the superclass unchanged.
 */
package com.aspose.python.barcode.internal.exceptions;

/**
 * A cryptographic operation failed.
 */
public class CryptographicException extends SystemException {
    private static final String DEFAULT_MESSAGE = "Error occurred during a cryptographic operation.";
    private static final long serialVersionUID = 1L;

    /**
     * With no message given, the stock default text is used.
     */
    public CryptographicException() {
        super(DEFAULT_MESSAGE);
    }

    public CryptographicException(String message) {
        super(message);
    }

    public CryptographicException(String message, java.lang.Throwable cause) {
        super(message, cause);
    }
}
