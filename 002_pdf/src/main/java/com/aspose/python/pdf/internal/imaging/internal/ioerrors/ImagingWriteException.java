package com.aspose.python.pdf.internal.imaging.internal.ioerrors;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.Exception;
import com.aspose.python.pdf.internal.imaging.internal.errors.ImagingException;

/**
 * Represents a general Imaging encoding exception.
 */
public class ImagingWriteException
    extends ImagingException {

    /**
     * Initializes a new instance of the {@link com.aspose.python.pdf.internal.imaging.internal.ioerrors.ImagingWriteException} class.
     *
     * @param message The message.
     */
    public ImagingWriteException(String message) {
        super(message);
    }

    /**
     * Initializes a new instance of the {@link com.aspose.python.pdf.internal.imaging.internal.ioerrors.ImagingWriteException} class.
     *
     * @param message The message.
     * @param cause   The cause.
     */
    public ImagingWriteException(String message, Exception cause) {
        // The cause is limited to Exceptions.Exception. A java.lang.Throwable outside that
        // hierarchy has no matching constructor and cannot be wrapped as a write error.
        super(message, cause);
    }
}
