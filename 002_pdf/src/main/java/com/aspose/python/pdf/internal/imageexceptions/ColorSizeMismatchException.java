package com.aspose.python.pdf.internal.imageexceptions;

/**
 * Thrown when the colour values do not have as many components as the profile's colour space.
 */
public class ColorSizeMismatchException extends ImageException {
    public ColorSizeMismatchException() {
        super("The number of colour components does not match the profile.");
    }
}
