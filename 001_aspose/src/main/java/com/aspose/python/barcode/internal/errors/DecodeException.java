/*
 * ImageException subtype that carries only a message and an optional RuntimeException cause.
 */
package com.aspose.python.barcode.internal.errors;

public class DecodeException extends ImageException {
    public DecodeException(String message) {
        super(message);
    }

    public DecodeException(String message, RuntimeException innerException) {
        super(message, innerException);
    }
}
