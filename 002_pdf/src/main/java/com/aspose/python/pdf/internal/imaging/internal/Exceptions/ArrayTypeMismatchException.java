/*
 * System exception for reading an array element as an incompatible type, with a default message
 * and an optional inner cause.
 */
package com.aspose.python.pdf.internal.imaging.internal.Exceptions;

public class ArrayTypeMismatchException extends SystemException {
    private final static String defaultMessage = "Attempted to access an element as a type incompatible with the array.";

    public ArrayTypeMismatchException() {
        super(defaultMessage);
    }

    public ArrayTypeMismatchException(String message) {
        super(message);
    }

    public ArrayTypeMismatchException(String message, Throwable innerException) {
        super(message, innerException);
    }

}
