package com.aspose.python.pdf.internal.imageexceptions;

/**
 * Thrown when an image codec fails or does not support the data.
 */
public class CodecException extends ImageException {
    public CodecException(String message) {
        super(message);
    }
}
