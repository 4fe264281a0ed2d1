package com.aspose.python.pdf.internal.imageexceptions;

/**
 * Thrown when a colour profile cannot be loaded.
 */
public class ProfileLoadException extends ImageException {
    public ProfileLoadException(String message) {
        super(message);
    }

    public ProfileLoadException(String message, Throwable cause) {
        super(message, cause);
    }
}
