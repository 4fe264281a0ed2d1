package com.aspose.python.pdf.exceptions;

import com.aspose.python.pdf.internal.ms.System.SystemException2;

/**
 * The exception that is thrown when a signature fails one of the sanitization checks run before
 * it is read.
 */
public final class SanitizationException extends SystemException2
{
    public SanitizationException(String message)
    {
        super(message);
    }
}
