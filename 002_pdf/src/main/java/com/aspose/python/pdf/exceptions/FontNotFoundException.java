package com.aspose.python.pdf.exceptions;

import com.aspose.python.pdf.internal.ms.System.SystemException2;

/**
 * The exception that is thrown when a font is not found.
 */
public final class FontNotFoundException extends SystemException2
{
    /**
     * Changing this makes existing serialized instances fail to load.
     */
    private static final long serialVersionUID = 1L;

    /**
     * @param message
     *            The error message that explains the reason for the exception.
     */
    public FontNotFoundException(String message)
    {
        super(message);
    }
}
