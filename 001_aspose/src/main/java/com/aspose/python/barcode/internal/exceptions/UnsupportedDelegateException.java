package com.aspose.python.barcode.internal.exceptions;

/**
 * The exception that is thrown when an operation cannot be performed with the specified delegates.
 */
public final class UnsupportedDelegateException extends SystemException {
    /**
     * Default text used when the caller does not describe the delegates.
     */
    public UnsupportedDelegateException() {
        super("This operation cannot be performed with the specified delagates.");
    }

    public UnsupportedDelegateException(String message) {
        super(message);
    }

    /**
     * Only a BaseException is accepted as cause.
     */
    public UnsupportedDelegateException(String message, BaseException cause) {
        super(message, cause);
    }
}
