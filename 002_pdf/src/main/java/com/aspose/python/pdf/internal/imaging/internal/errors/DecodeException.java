package com.aspose.python.pdf.internal.imaging.internal.errors;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.Exception;

/**
 * Represents a general image decoding exception.
 */
public class DecodeException
    extends ImagingRuntimeException {

    /**
     * Initializes a new instance of the <see cref="DecodeException"/> class.
     *
     * @param message The message.
     */
    public DecodeException(String message) {
        super(message);
    }

    /**
     * Initializes a new instance of the <see cref="DecodeException"/> class.
     *
     * @param message The message.
     * @param cause   The cause.
     */
    public DecodeException(String message, Exception cause) {
        // Only an Exceptions.Exception cause is accepted. The parent's Throwable overload is not
        // passed through, so other throwables cannot be attached here.
        super(message, cause);
    }
}
