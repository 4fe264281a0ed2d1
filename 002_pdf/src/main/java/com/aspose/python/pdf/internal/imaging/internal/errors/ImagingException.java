package com.aspose.python.pdf.internal.imaging.internal.errors;

import com.aspose.python.pdf.internal.imageexceptions.ImageException;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.Exception;

/**
 * Represents a general Imaging exception.
 */
public class ImagingException
    extends ImageException {

    /**
     * Initializes a new instance of the <see cref="ImagingException"/> class.
     *
     * @param message The message.
     */
    public ImagingException(String message) {
        // The message is passed through unchanged; no cause is attached here.
        super(message);
    }

    /**
     * Initializes a new instance of the <see cref="ImagingException"/> class.
     *
     * @param message The message.
     * @param cause   The cause.
     */
    public ImagingException(String message, Exception cause) {
        // The cause must be the imported Exceptions.Exception type, not java.lang.Exception, so a
        // plain Throwable cannot be wrapped.
        super(message, cause);
    }
}
