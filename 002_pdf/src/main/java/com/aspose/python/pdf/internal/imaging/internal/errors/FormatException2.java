package com.aspose.python.pdf.internal.imaging.internal.errors;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.Exception;

/**
 * Represents a general image format exception.
 */
public class FormatException2
    extends ImagingRuntimeException {

    /**
     * Initializes a new instance of the <see cref="FormatException2"/> class.
     *
     * @param message The message.
     */
    public FormatException2(String message) {
        // Message-only form. For a cause outside Exceptions.Exception there is no matching
        // constructor here, though ImagingRuntimeException itself accepts any Throwable.
        super(message);
    }

    /**
     * Initializes a new instance of the <see cref="FormatException2"/> class.
     *
     * @param message The message.
     * @param cause   The cause.
     */
    public FormatException2(String message, Exception cause) {
        super(message, cause);
    }
}
