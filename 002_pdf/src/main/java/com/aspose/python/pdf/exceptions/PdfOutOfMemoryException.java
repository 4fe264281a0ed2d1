package com.aspose.python.pdf.exceptions;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.OutOfMemoryException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

/**
 * The exception that is thrown when there is not enough memory to continue the execution of a program.
 */
public class PdfOutOfMemoryException extends OutOfMemoryException
{
    private static final long serialVersionUID = 4003320739366143939L;

    /**
     * Initializes a new instance of the {@link PdfOutOfMemoryException}
     * class with a specified error message.
     *
     * @param message
     *            The error message that explains the reason for the exception.
     *
     */
    public PdfOutOfMemoryException(String message)
    {
        super(message);
    }

    /**
     * Package-private overload; a cause statically typed OutOfMemoryException selects this one within
     * the package.
     */
    PdfOutOfMemoryException(String message, OutOfMemoryException innerException)
    {
        super(message, innerException);
    }

    /**
     * This public form accepts any Throwable, so outside callers reach this overload even with a
     * OutOfMemoryException.
     */
    public PdfOutOfMemoryException(String message, Throwable innerException)
    {
        super(message, innerException);
    }

    /**
     * Package-private; InternalHelper exposes it to other packages.
     */
    PdfOutOfMemoryException(OutOfMemoryException innerException)
    {
        super(StringHelper.EMPTY, innerException);
    }
}
