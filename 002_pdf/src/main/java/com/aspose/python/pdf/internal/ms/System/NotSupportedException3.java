package com.aspose.python.pdf.internal.ms.System;

/**
 * Thrown when an invoked method or a requested operation is not supported.
 */
public class NotSupportedException3 extends SystemException2 {
    public NotSupportedException3() {
        super("Specified method is not supported.");
    }

    public NotSupportedException3(String message) {
        super(message);
    }

    public NotSupportedException3(String message, Throwable cause) {
        super(message, cause);
    }

    public NotSupportedException3(Throwable cause) {
        super(cause);
    }
}
