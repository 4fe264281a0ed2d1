/*
 * ImageException subtype whose no-argument constructor uses the fixed MESSAGE text; the other
 * constructors take a caller's message and an optional cause.
 */
package com.aspose.python.barcode.internal.errors;

public class XmpStructureException extends ImageException {
    final static String MESSAGE = "Invalid XMP structure";

    public XmpStructureException() {
        super(MESSAGE);
    }

    public XmpStructureException(String message) {
        super(message);
    }

    public XmpStructureException(String message, RuntimeException innerException) {
        super(message, innerException);
    }
}
