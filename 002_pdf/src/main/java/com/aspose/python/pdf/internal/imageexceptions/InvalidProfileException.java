package com.aspose.python.pdf.internal.imageexceptions;

/**
 * Thrown when a colour (ICC) profile is not valid.
 */
public class InvalidProfileException extends ImageException {
    public InvalidProfileException() {
        super("The color profile is not valid.");
    }

    public InvalidProfileException(String message) {
        super(message);
    }
}
