package com.aspose.python.pdf.exceptions;

import com.aspose.python.pdf.internal.ms.System.SystemException2;

/**
 * The exception that is thrown when a CMap is used incorrectly.
 */
public final class IncorrectCMapUsageException extends SystemException2
{

    /**
     * Only a message can be given here, and no cause can be attached.
     */
    public IncorrectCMapUsageException(String message)
    {
        super(message);
    }
}
