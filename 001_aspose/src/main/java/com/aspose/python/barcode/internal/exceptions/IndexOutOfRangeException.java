package com.aspose.python.barcode.internal.exceptions;

/**
 * The exception that is thrown when an attempt to access an array with
 * an index that is outside the bounds of the array.
 */
public class IndexOutOfRangeException extends SystemException {
    private static final String DEFAULT_MESSAGE = "Index was outside the bounds of the array.";
    private static final long serialVersionUID = 1L;

    /**
     * The no-argument form uses the fixed bounds message. Pass a message to name the index or
     * array.
     */
    public IndexOutOfRangeException() {
        super(DEFAULT_MESSAGE);
    }

    public IndexOutOfRangeException(String message) {
        super(message);
    }

    public IndexOutOfRangeException(String message, java.lang.Throwable cause) {
        super(message, cause);
    }
}
