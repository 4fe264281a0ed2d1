package com.aspose.python.pdf.internal.imageexceptions;

/**
 * Thrown when an object is used in a state that does not allow the call.
 */
public class InvalidStateException extends ImageException {
    public InvalidStateException(String message) {
        super(message);
    }
}
