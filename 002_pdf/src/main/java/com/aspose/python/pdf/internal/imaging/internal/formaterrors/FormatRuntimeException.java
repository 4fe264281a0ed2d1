package com.aspose.python.pdf.internal.imaging.internal.formaterrors;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.Exception;

/**
 * Represents a general image runtime exception.
 */
public class FormatRuntimeException
    extends Exception {

    /**
     * Initializes a new instance of the <see cref="FormatRuntimeException"/> class.
     *
     * @param message The message.
     */
    public FormatRuntimeException(String message) {
        // This class derives directly from Exceptions.Exception, not ImagingRuntimeException, so
        // handlers that catch ImagingRuntimeException do not catch it.
        super(message);
    }

    /**
     * Initializes a new instance of the <see cref="FormatRuntimeException"/> class.
     *
     * @param message The message.
     * @param cause   The cause.
     */
    public FormatRuntimeException(String message, Exception cause) {
        super(message, cause);
    }
}
