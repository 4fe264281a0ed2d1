/*
 * Exception for an array used with the wrong number of dimensions, with a fixed default message.
 */
package com.aspose.python.barcode.internal.exceptions;

public class RankException extends SystemException {
    private static final String DEFAULT_MESSAGE = "Attempted to operate on an array with the incorrect number of dimensions.";

    public RankException() {
        super(DEFAULT_MESSAGE);
    }

    public RankException(String message) {
        super(message);
    }

    public RankException(String message, java.lang.Throwable cause) {
        super(message, cause);
    }

    /**
     * Takes only a cause; the message then comes from BaseException's cause constructor.
     */
    public RankException(Throwable innerException) {
        super(innerException);
    }
}
