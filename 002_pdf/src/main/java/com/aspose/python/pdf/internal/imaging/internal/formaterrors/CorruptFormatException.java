package com.aspose.python.pdf.internal.imaging.internal.formaterrors;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.Exception;
import com.aspose.python.pdf.internal.imaging.internal.errors.ImagingRuntimeException;

/**
 * Represents a general Imaging corrupt format exception.
 */
public class CorruptFormatException
    extends ImagingRuntimeException {

    /**
     * Initializes a new instance of the {@link CorruptFormatException} class.
     *
     * @param message The message.
     */
    public CorruptFormatException(String message) {
        super(message);
    }

    /**
     * Initializes a new instance of the {@link CorruptFormatException} class.
     *
     * @param message The message.
     * @param cause   The cause.
     */
    public CorruptFormatException(String message, Exception cause) {
        // Only the Exceptions.Exception cause overload is exposed, although
        // ImagingRuntimeException also accepts any Throwable. A plain Throwable cannot be attached
        // through this class.
        super(message, cause);
    }
}
