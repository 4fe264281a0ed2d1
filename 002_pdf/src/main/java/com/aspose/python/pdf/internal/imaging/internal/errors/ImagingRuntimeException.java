package com.aspose.python.pdf.internal.imaging.internal.errors;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.Exception;

/**
 * Represents a general Imaging runtime exception.
 */
public class ImagingRuntimeException
    extends Exception {

    /**
     * Initializes a new instance of the <see cref="ImagingRuntimeException"/> class.
     *
     * @param message The message.
     */
    public ImagingRuntimeException(String message) {
        super(message);
    }

    /**
     * Initializes a new instance of the <see cref="ImagingRuntimeException"/> class.
     *
     * @param message The message.
     * @param cause   The cause.
     */
    public ImagingRuntimeException(String message, Exception cause) {
        // Chosen over the Throwable overload whenever the cause's static type is
        // Exceptions.Exception, because it is the more specific match.
        super(message, cause);
    }

    /**
     * Initializes a new instance of the <see cref="ImagingRuntimeException"/> class.
     *
     * @param message The message.
     * @param cause   The cause.
     */
    public ImagingRuntimeException(String message, Throwable cause) {
        // Accepts any Throwable, including ones outside the Exceptions.Exception hierarchy.
        // DecodeException, EncodeException and FormatException2 do not pass this overload through.
        super(message, cause);
    }
}
