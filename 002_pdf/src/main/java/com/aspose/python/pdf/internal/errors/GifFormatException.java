package com.aspose.python.pdf.internal.errors;

import com.aspose.python.pdf.internal.imageexceptions.ImageException;

/**
 * Raised when a GIF block does not have the layout of its kind.
 */
public class GifFormatException extends ImageException {
    public GifFormatException(String message) {
        super(message);
    }
}
