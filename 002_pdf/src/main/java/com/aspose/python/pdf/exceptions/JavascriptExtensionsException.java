package com.aspose.python.pdf.exceptions;

import com.aspose.python.pdf.internal.ms.System.StringHelper;

/**
 * The exception that is thrown when a Javascript extension operation fails.
 */
public class JavascriptExtensionsException extends PdfException
{

    /**
     * Serialized instances depend on this value staying unchanged.
     */
    private static final long serialVersionUID = -918852987095253951L;

    /**
     * Initializes a new instance of the {@link JavascriptExtensionsException}
     * class with a specified error message.
     *
     * @param message
     *            The error message that explains the reason for the exception.
     *
     */
    public JavascriptExtensionsException(String message)
    {
        super(message);

    }

    /**
     * The cause must be a RuntimeException, so checked exceptions have to be wrapped before they
     * are passed here.
     */
    public JavascriptExtensionsException(String message, RuntimeException innerException)
    {
        super(message, innerException);
    }

    public JavascriptExtensionsException(RuntimeException innerException)
    {
        // The default text from StringHelper.EMPTY is paired with the given runtime
        // cause.
        super(StringHelper.EMPTY, innerException);
    }
}
