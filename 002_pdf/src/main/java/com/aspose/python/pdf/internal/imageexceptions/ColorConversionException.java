package com.aspose.python.pdf.internal.imageexceptions;

/**
 * Thrown when colours cannot be converted between colour spaces.
 */
public class ColorConversionException extends ImageException {
    public ColorConversionException(String message) {
        super(message);
    }
}
