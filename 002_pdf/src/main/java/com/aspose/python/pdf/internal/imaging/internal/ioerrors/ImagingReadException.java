package com.aspose.python.pdf.internal.imaging.internal.ioerrors;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.Exception;
import com.aspose.python.pdf.internal.imaging.internal.errors.ImagingException;

/**
 * Represents a general Imaging decoding exception.
 */
public class ImagingReadException
    extends ImagingException {

    /**
     * Initializes a new instance of the {@link com.aspose.python.pdf.internal.imaging.internal.ioerrors.ImagingReadException} class.
     *
     * @param message The message.
     */
    public ImagingReadException(String message) {
        super(message);
    }

    /**
     * Initializes a new instance of the {@link com.aspose.python.pdf.internal.imaging.internal.ioerrors.ImagingReadException} class.
     *
     * @param message The message.
     * @param cause   The cause.
     */
    public ImagingReadException(String message, Exception cause) {
        // The cause is limited to Exceptions.Exception. A java.lang.Throwable outside that
        // hierarchy has no matching constructor and cannot be wrapped as a read error.
        super(message, cause);
    }
}
