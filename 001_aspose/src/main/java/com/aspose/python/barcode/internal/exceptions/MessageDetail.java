package com.aspose.python.barcode.internal.exceptions;

/**
 * A plain failure that carries only its message, used as the cause of another.
 */
public class MessageDetail extends BaseException {
    private static final String DEFAULT_MESSAGE = "Exception of type 'System.Exception' was thrown.";
    private static final long serialVersionUID = 1L;

    public MessageDetail() {
        super(DEFAULT_MESSAGE);
    }

    public MessageDetail(String message) {
        super(message);
    }

    public MessageDetail(String message, java.lang.Throwable cause) {
        super(message, cause);
    }
}
