package com.aspose.python.pdf.internal.imageexceptions;

/**
 * Thrown when the profiles of a colour transform do not fit together.
 */
public class ProfileMismatchException extends ImageException {
    public ProfileMismatchException() {
        super("The source and destination profiles do not match.");
    }
}
