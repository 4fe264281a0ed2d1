package com.aspose.python.barcode.internal.exceptions;

/**
 * The exception that is thrown when an attempt to read or write protected memory is made.
 */
public class AccessViolationException extends SystemException {
    private static final long serialVersionUID = 940686292534665546L;
    private static final String DEFAULT_MESSAGE = "Attempted to read or write protected memory. " +
            "This is often an indication that other memory is corrupt.";

    /**
     * Without arguments, the fixed protected-memory text is used. The other constructors replace
     * it with the caller's message.
     */
    public AccessViolationException() {
        super(DEFAULT_MESSAGE);
    }

    public AccessViolationException(String message) {
        super(message);
    }

    public AccessViolationException(String message, java.lang.Throwable cause) {
        super(message, cause);
    }
}
