package com.aspose.python.pdf.internal.imaging.internal.ioerrors;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.Exception;
import com.aspose.python.pdf.internal.imaging.internal.errors.ImagingException;

/**
 * Represents a general Imaging stream exception.
 */
public class ImagingStreamException
    extends ImagingException {

    /**
     * Initializes a new instance of the {@link com.aspose.python.pdf.internal.imaging.internal.ioerrors.ImagingStreamException} class.
     *
     * @param message The message.
     */
    public ImagingStreamException(String message) {
        super(message);
    }

    /**
     * Initializes a new instance of the {@link com.aspose.python.pdf.internal.imaging.internal.ioerrors.ImagingStreamException} class.
     *
     * @param message The message.
     * @param cause   The cause.
     */
    public ImagingStreamException(String message, Exception cause) {
        // The cause must be the imported Exceptions.Exception type. This class offers no overload
        // taking a java.lang.Throwable, so other throwables cannot be attached.
        super(message, cause);
    }
}
