package com.aspose.python.pdf.internal.errors;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.Exception;

/**
 * Raised when an image operation (loading, cropping, rotating, converting...) cannot be done.
 */
public class ImageProcessingException extends Exception {
    public ImageProcessingException(String message) {
        super(message);
    }

    public ImageProcessingException(String message, Throwable cause) {
        super(message, cause);
    }
}
