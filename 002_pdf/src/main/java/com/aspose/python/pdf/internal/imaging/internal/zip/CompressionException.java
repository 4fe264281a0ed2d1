package com.aspose.python.pdf.internal.imaging.internal.zip;

/**
 * A compression stream was used in a way it does not allow, or its data is not valid.
 */
public class CompressionException extends RuntimeException {
    public CompressionException(String message) {
        super(message);
    }

    public CompressionException(String message, Throwable cause) {
        super(message, cause);
    }
}
