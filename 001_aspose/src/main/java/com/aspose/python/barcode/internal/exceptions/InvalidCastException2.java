/*
 * Signals an invalid array or element cast as a subtype of InvalidCastException, so handlers for
 * that type also catch it; the constructors forward the message and cause to the superclass.
 */
package com.aspose.python.barcode.internal.exceptions;

/**
 * An array or element cast that is not valid.
 */
public class InvalidCastException2 extends InvalidCastException {
    private static final String DEFAULT_MESSAGE = "Specified cast is not valid.";
    private static final long serialVersionUID = 1L;

    public InvalidCastException2() {
        super(DEFAULT_MESSAGE);
    }

    public InvalidCastException2(String message) {
        super(message);
    }

    public InvalidCastException2(String message, java.lang.Throwable cause) {
        super(message, cause);
    }
}
