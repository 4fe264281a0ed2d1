package com.aspose.python.pdf.internal.imageexceptions;

/**
 * Thrown when an image cannot be loaded.
 */
public class ImageLoadException extends ImageException {
    public ImageLoadException(String message) {
        super(message);
    }

    public ImageLoadException(String message, Throwable cause) {
        super(message, cause);
    }
}
