/*
 * Format exception for malformed URI text, with constructors for no message, a message, or a
 * message and cause.
 */
package com.aspose.python.pdf.internal.imaging.internal.Exceptions;

public class UriFormatException extends FormatException {
    public UriFormatException() {
    }

    public UriFormatException(String message) {
        super(message);
    }

    public UriFormatException(String message, Throwable cause) {
        super(message, cause);
    }
}
