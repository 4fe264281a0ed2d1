package com.aspose.python.pdf.exceptions;

import com.aspose.python.pdf.internal.ms.System.SystemException2;

/**
 * The exception that is thrown when a font is used incorrectly.
 */
public final class IncorrectFontUsageException extends SystemException2
{

    public IncorrectFontUsageException(String message)
    {
        super(message);
    }
}
