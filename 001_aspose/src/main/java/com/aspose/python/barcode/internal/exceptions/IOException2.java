/*
 * Parent of the I/O failures here, such as end of stream and missing files, and itself a
 * SystemException; the constructors forward the message and cause to the superclass.
 */
package com.aspose.python.barcode.internal.exceptions;

/**
 * An input or output error, the .NET System.IO.IOException.
 */
public class IOException2 extends SystemException {
    private static final String DEFAULT_MESSAGE = "I/O error occurred.";
    private static final long serialVersionUID = 1L;

    public IOException2() {
        super(DEFAULT_MESSAGE);
    }

    public IOException2(String message) {
        super(message);
    }

    public IOException2(String message, java.lang.Throwable cause) {
        super(message, cause);
    }
}
