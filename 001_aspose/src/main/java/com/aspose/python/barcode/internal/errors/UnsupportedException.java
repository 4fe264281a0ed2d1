/*
 * ImageException subtype with a message-only constructor and one that adds a RuntimeException
 * cause.
 */
package com.aspose.python.barcode.internal.errors;

public class UnsupportedException extends ImageException {
    public UnsupportedException(String message) {
        super(message);
    }

    public UnsupportedException(String message, RuntimeException innerException) {
        super(message, innerException);
    }
}
