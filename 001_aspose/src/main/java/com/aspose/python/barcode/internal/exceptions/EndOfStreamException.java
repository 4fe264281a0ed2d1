/*
 * Signals a read past the end of a stream as an IOException2 subtype, so handlers for that I/O
 * type also catch it; the constructors just forward the message and cause.
 */
package com.aspose.python.barcode.internal.exceptions;

/**
 * A read went past the end of a stream.
 */
public class EndOfStreamException extends IOException2 {
    private static final String DEFAULT_MESSAGE = "Unable to read beyond the end of the stream.";
    private static final long serialVersionUID = 1L;

    public EndOfStreamException() {
        super(DEFAULT_MESSAGE);
    }

    public EndOfStreamException(String message) {
        super(message);
    }

    public EndOfStreamException(String message, java.lang.Throwable cause) {
        super(message, cause);
    }
}
