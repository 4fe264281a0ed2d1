package com.aspose.python.pdf.internal.imaging.internal.formaterrors;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.Exception;
import com.aspose.python.pdf.internal.imaging.internal.errors.ImagingRuntimeException;

/**
 * Represents a general Imaging truncated format exception.
 */
public class TruncatedFormatException
    extends ImagingRuntimeException {

    /**
     * Initializes a new instance of the {@link TruncatedFormatException} class.
     *
     * @param message The message.
     */
    public TruncatedFormatException(String message) {
        super(message);
    }

    /**
     * Initializes a new instance of the {@link TruncatedFormatException} class.
     *
     * @param message The message.
     * @param cause   The cause.
     */
    public TruncatedFormatException(String message, Exception cause) {
        // Only the Exceptions.Exception cause overload is exposed, although
        // ImagingRuntimeException also accepts any Throwable. A plain Throwable cannot be attached
        // through this class.
        super(message, cause);
    }
}
