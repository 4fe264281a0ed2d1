/*
 * Argument error for the pdf package, built on ArgumentException2; each constructor hands its
 * arguments unchanged to a superclass constructor.
 */
package com.aspose.python.pdf.exceptions;

import com.aspose.python.pdf.internal.ms.System.ArgumentException2;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.SystemException2;

/**
 * Argument exception class for the pdf namespace
 */
public class PdfArgumentException extends ArgumentException2
{
    private static final long serialVersionUID = 3088778389454288609L;

    public PdfArgumentException()
    {

    }

    public PdfArgumentException(String message)
    {
        super(message);
    }

    public PdfArgumentException(String message, Throwable innerException)
    {
        super(message, innerException);
    }

    /**
     * Two String arguments bind here, not to the Throwable overload, so the second one is passed
     * on as a parameter name rather than a cause.
     */
    public PdfArgumentException(String message, String paramName)
    {
        super(message, paramName);
    }

    /**
     * Package-private, so only this package can wrap a cause with StringHelper.EMPTY as the text.
     */
    PdfArgumentException(SystemException2 innerException)
    {
        super(StringHelper.EMPTY, innerException);
    }
}
