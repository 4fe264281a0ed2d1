package com.aspose.python.pdf.internal.imaging.internal.Exceptions;

/**
 * Thrown when an array with the wrong number of dimensions is passed to a method.
 */
public class RankException extends SystemException {
    public RankException() {
        super("Attempted to operate on an array with the incorrect number of dimensions.");
    }

    public RankException(String message) {
        super(message);
    }

    public RankException(String message, Throwable cause) {
        super(message, cause);
    }
}
