package com.aspose.python.pdf.exceptions;

import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.SystemException2;

/**
 * The exception that is thrown when a cross-reference entry is not found for the specified indirect object number.
 */
public class CrossTableNotFoundException extends PdfException
{
    /**
     * Must stay unchanged so that serialized instances still load.
     */
    private static final long serialVersionUID = 4491001168443803228L;

    /**
     * Initializes a new instance of the {@link CrossTableNotFoundException}
     * class with a specified error message.
     *
     * @param message
     *            The error message that explains the reason for the exception.
     *
     */
    public CrossTableNotFoundException(String message) {
        super(message);
    }

    /**
     * Protected, so only subclasses and this package can wrap a cause; public callers get
     * message-only construction.
     */
    protected CrossTableNotFoundException(String message, SystemException2 innerException) {
        super(message, innerException);
    }

    protected CrossTableNotFoundException(SystemException2 innerException) {
        super(StringHelper.EMPTY, innerException);
    }
}
