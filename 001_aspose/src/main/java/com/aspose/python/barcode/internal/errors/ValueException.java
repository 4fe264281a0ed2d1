/*
 * FormatException subtype offering a message, or a message plus a RuntimeException cause.
 */
package com.aspose.python.barcode.internal.errors;

public class ValueException extends FormatException {
    public ValueException(String message) {
        super(message);
    }

    public ValueException(String message, RuntimeException innerException) {
        super(message, innerException);
    }
}
