package com.aspose.python.pdf.internal.ms.System;

/**
 * Thrown when an argument's format is not valid, or a composite format string is not well formed.
 */
public class FormatException2 extends SystemException2 {
    public FormatException2() {
        super("One of the identified items was in an invalid format.");
    }

    public FormatException2(String message) {
        super(message);
    }

    public FormatException2(String message, Throwable cause) {
        super(message, cause);
    }
}
