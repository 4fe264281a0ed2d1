package com.aspose.python.pdf.internal.errors;

import com.aspose.python.pdf.internal.imageexceptions.ImageException;

/**
 * Raised when an image cannot be encoded, saved or exported.
 */
public class ImageCodecException extends ImageException {
    public ImageCodecException(String message) {
        super(message);
    }

    public ImageCodecException(String message, Throwable cause) {
        super(message, cause);
    }
}
