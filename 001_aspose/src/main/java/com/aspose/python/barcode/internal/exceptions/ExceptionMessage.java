package com.aspose.python.barcode.internal.exceptions;

/**
 * A plain failure that carries only its message, used as the cause of another.
 */
public class ExceptionMessage extends BaseException {
    private static final String DEFAULT_MESSAGE = "Exception of type 'System.Exception' was thrown.";
    private static final long serialVersionUID = 1L;

    public ExceptionMessage() {
        super(DEFAULT_MESSAGE);
    }

    public ExceptionMessage(String message) {
        super(message);
    }

    public ExceptionMessage(String message, java.lang.Throwable cause) {
        super(message, cause);
    }
}
