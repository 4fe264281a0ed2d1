package com.aspose.python.pdf.internal.errors;

import com.aspose.python.pdf.internal.imageexceptions.ImageException;

/**
 * Raised when a new image cannot be created with the given options.
 */
public class ImageCreationException extends ImageException {
    public ImageCreationException(String message) {
        super(message);
    }

    public ImageCreationException(String message, Throwable cause) {
        super(message, cause);
    }
}
