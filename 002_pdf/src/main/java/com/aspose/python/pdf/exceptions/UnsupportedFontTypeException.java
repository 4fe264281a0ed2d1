package com.aspose.python.pdf.exceptions;

import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.SystemException2;
import com.aspose.python.pdf.internal.ms.System.SystemException2;

/**
 * The exception that is thrown when unsupported type of font is processed.
 */
public final class UnsupportedFontTypeException extends SystemException2
{
    /**
     * Changing this makes existing serialized instances fail to load.
     */
    private static final long serialVersionUID = 8300567303999484806L;

    /**
     * Initializes a new instance of the
     * class with a specified error message.
     * @param message
     *            The error message that explains the reason for the exception.
     */
    public UnsupportedFontTypeException(String message)
    {
        super(message);
    }

    /**
     * Package-private, so only this package can attach a cause.
     */
    UnsupportedFontTypeException(String message, SystemException2 innerException)
    {
        super(message, innerException);
    }

    /**
     * Only the cause varies; the text is StringHelper.EMPTY.
     */
    UnsupportedFontTypeException(SystemException2 innerException)
    {
        super(StringHelper.EMPTY, innerException);
    }
}
