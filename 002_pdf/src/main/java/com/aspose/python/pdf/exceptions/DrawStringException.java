package com.aspose.python.pdf.exceptions;

import com.aspose.python.pdf.internal.ms.System.SystemException2;

/**
 * The exception that is thrown when drawing on a page fails (its cause tells why).
 */
public final class DrawStringException extends SystemException2
{
    public DrawStringException(Throwable cause)
    {
        super(cause == null ? null : cause.toString(), cause);
    }
}
