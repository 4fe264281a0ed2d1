package com.aspose.python.pdf.internal.exceptions;

import com.aspose.python.pdf.internal.imageexceptions.ImageException;

/**
 * Image options whose values contradict each other, such as a photometric interpretation that
 * does not fit the samples per pixel.
 */
public class InvalidOptionsException extends ImageException {
    public InvalidOptionsException(String message) {
        super(message);
    }
}
