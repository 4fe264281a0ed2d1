/*
 * Exception for invalid data met while decoding; the no-argument constructor uses a fixed decoding
 * message, and the others pass a message and cause to SystemException.
 */
package com.aspose.python.barcode.internal.exceptions;

/**
 * Invalid data.
 *
 */
public class InvalidDataException extends SystemException {
    private static final String GENERIC_NAME = "GenericInvalidData";
    private static final String DEFAULT_MESSAGE = "Found invalid data while decoding";

    public InvalidDataException() {
        super(DEFAULT_MESSAGE);
    }

    public InvalidDataException(String message) {
        super(message);
    }

    public InvalidDataException(String message, java.lang.Throwable cause) {
        super(message, cause);
    }
}
