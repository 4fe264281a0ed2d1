package com.aspose.python.pdf.exceptions;

/**
 * The exception that is thrown when a document is opened with a password that is not valid.
 */
public class InvalidPasswordException extends PdfException
{
    private static final long serialVersionUID = -5157450855728612301L;

    public InvalidPasswordException() {
        super("Invalid password.");
    }

    /**
     * @param message The error message that explains the reason for the exception.
     */
    public InvalidPasswordException(String message) {
        super(message);
    }

    public InvalidPasswordException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
