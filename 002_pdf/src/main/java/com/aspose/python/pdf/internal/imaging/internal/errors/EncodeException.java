package com.aspose.python.pdf.internal.imaging.internal.errors;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.Exception;

/**
 * Represents a general image encoding exception.
 */
public class EncodeException
    extends ImagingRuntimeException {

    /**
     * Initializes a new instance of the <see cref="EncodeException"/> class.
     *
     * @param message The message.
     */
    public EncodeException(String message) {
        super(message);
    }

    /**
     * Initializes a new instance of the <see cref="EncodeException"/> class.
     *
     * @param message The message.
     * @param cause   The cause.
     */
    public EncodeException(String message, Exception cause) {
        // Only an Exceptions.Exception cause is accepted. The parent's Throwable overload is not
        // passed through, so other throwables cannot be wrapped.
        super(message, cause);
    }
}
