package com.aspose.python.pdf.internal.errors;

import com.aspose.python.pdf.internal.imageexceptions.ImageException;

/**
 * Raised when palette entries are read or set past the end of a palette.
 */
public class PaletteOutOfRangeException extends ImageException {
    public PaletteOutOfRangeException(String message) {
        super(message);
    }

    public PaletteOutOfRangeException(String message, Throwable cause) {
        super(message, cause);
    }
}
