package com.aspose.python.barcode.internal.exceptions;

/**
 * Image data in a format that is not valid or not supported.
 */
public class ImageFormatException extends BaseException {
    private static final String DEFAULT_MESSAGE = "The image format is not valid.";
    private static final long serialVersionUID = 1L;

    public ImageFormatException() {
        super(DEFAULT_MESSAGE);
    }

    public ImageFormatException(String message) {
        super(message);
    }

    public ImageFormatException(String message, java.lang.Throwable cause) {
        super(message, cause);
    }
}
