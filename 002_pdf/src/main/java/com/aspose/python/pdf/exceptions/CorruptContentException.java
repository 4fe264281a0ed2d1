package com.aspose.python.pdf.exceptions;

import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.SystemException2;

/**
 * The exception that is thrown if content is corrupt
 */
public class CorruptContentException extends PdfException
{
    /**
     * Keep this constant stable, or instances serialized earlier will no longer deserialize.
     */
    private static final long serialVersionUID = -5157450855789612374L;

    /**
     * Initializes a new instance of the
     * class with a default error message
     */
    public CorruptContentException() {

    }

    /**
     * Initializes a new instance of the
     * class with a specified error message.
     * @param message
     *            The error message that explains the reason for the exception.
     *
     */
    public CorruptContentException(String message) {
        super(message);
    }

    /**
     * Protected, so only subclasses and code in this package can attach an inner exception.
     */
    protected CorruptContentException(String message, SystemException2 innerException) {
        super(message, innerException);
    }

    protected CorruptContentException(SystemException2 innerException) {
        super(StringHelper.EMPTY, innerException);
    }
}
