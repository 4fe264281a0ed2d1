package com.aspose.python.pdf.internal.imageexceptions;

/**
 * Thrown when an operation on an image fails.
 */
public class ImageOperationException extends ImageException {
    public ImageOperationException(String message) {
        super(message);
    }
}
