package com.aspose.python.pdf.internal.errors;

import com.aspose.python.pdf.internal.imageexceptions.ImageException;

/**
 * Raised when an embedded resource the code reads is not there.
 */
public class ResourceNotFoundException extends ImageException {
    public ResourceNotFoundException(String message) {
        super(message);
    }

    public ResourceNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }
}
