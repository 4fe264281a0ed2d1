package com.aspose.python.pdf.exceptions;

/**
 * The exception that is thrown when a file is not of the format it is loaded as; the exceptions of
 * particular formats (InvalidCgmFileFormatException) extend it.
 */
public class InvalidFileFormatException extends PdfException
{
    private static final long serialVersionUID = 3170941217394517561L;

    public InvalidFileFormatException(String message)
    {
        super(message);
    }

    public InvalidFileFormatException(String message, Throwable innerException)
    {
        super(message, innerException);
    }
}
