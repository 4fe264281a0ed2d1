package com.aspose.python.pdf.internal.imageexceptions;

/**
 * Thrown when image options are wrong or do not fit the image.
 */
public class ImageOptionsException extends ImageException {
    public ImageOptionsException(String message) {
        super(message);
    }
}
