package com.aspose.python.pdf.internal.imageexceptions;

/**
 * Thrown when a palette cannot be used, for example when its size is not a power of 2.
 */
public class InvalidPaletteException extends ImageException {
    public InvalidPaletteException(String message) {
        super(message);
    }
}
