/*
 * FormatException subtype with two constructors: a message alone, or a message with a
 * RuntimeException cause.
 */
package com.aspose.python.barcode.internal.errors;

public class TruncatedException extends FormatException {
    public TruncatedException(String message) {
        super(message);
    }

    public TruncatedException(String message, RuntimeException innerException) {
        super(message, innerException);
    }
}
