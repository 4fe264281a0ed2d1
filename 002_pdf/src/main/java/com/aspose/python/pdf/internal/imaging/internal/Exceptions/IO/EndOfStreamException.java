package com.aspose.python.pdf.internal.imaging.internal.Exceptions.IO;

/**
 * Thrown when a read goes past the end of a stream.
 */
public class EndOfStreamException extends IOException {
    public EndOfStreamException() {
        super("Attempted to read past the end of the stream.");
    }

    public EndOfStreamException(String message) {
        super(message);
    }

    public EndOfStreamException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
