/*
 * FormatException subtype that only passes its message, with an optional cause, to
 * FormatException.
 */
package com.aspose.python.barcode.internal.errors;

public class CorruptException extends FormatException {
    public CorruptException(String message) {
        super(message);
    }

    public CorruptException(String message, RuntimeException innerException) {
        super(message, innerException);
    }
}
