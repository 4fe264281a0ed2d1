package com.aspose.python.pdf.exceptions;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.OutOfMemoryException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

/**
 * The exception that is thrown if an operation failed in tagged pdf creation mode.
 */
public class TaggedException extends PdfException
{
    private static final long serialVersionUID = -2559443550718307799L;

    /**
     * Initializes a new instance of the {@link TaggedException}
     * class with a specified error message.
     *
     * @param message
     *            The error message that explains the reason for the exception.
     *
     */
    public TaggedException(String message)
    {
        super(message);
    }

    /**
     * The code's toString() yields its template; list supplies the template's {0}, {1} placeholder
     * arguments in order.
     */
    public TaggedException(TaggedPdfExceptionCode taggedExeptionCode, String... list)
    {
        // The cast passes the strings as the varargs array itself, not as one nested argument.
        super(StringHelper.format(taggedExeptionCode.toString(),(Object[])list));
    }

    /**
     * A cause statically typed OutOfMemoryException picks this package-private overload, while other
     * causes use the public Throwable one.
     */
    TaggedException(String message, OutOfMemoryException innerException)
    {
        super(message, innerException);
    }

    public TaggedException(String message, Throwable innerException)
    {
        super(message, innerException);
    }

    /**
     * Default text from StringHelper.EMPTY with the given cause.
     */
    TaggedException(OutOfMemoryException innerException)
    {
        super(StringHelper.EMPTY, innerException);
    }
}
