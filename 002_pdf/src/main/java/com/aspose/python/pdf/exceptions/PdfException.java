package com.aspose.python.pdf.exceptions;

import com.aspose.python.pdf.internal.ms.System.SystemException2;

/**
 * Represents errors that occur during PDF application execution.
 */
public class PdfException extends SystemException2
{
    /**
     * Keep this constant stable, or instances serialized earlier will no longer deserialize.
     */
    private static final long serialVersionUID = -5157450855728612300L;

    /**
     * Initializes a new instance of the class with a default error message.
     */
    public PdfException() {
        super();
    }

    /**
     * Initializes a new instance of the class with a specified error message.
     *
     * @param message The error message that explains the reason for the exception.
     */
    public PdfException(String message) {
        super(message);
    }

    /**
     * Initializes a new instance of the class with a specified error message and a reference to
     * the inner exception that is the cause of this exception.
     *
     * @param message The error message that explains the reason for the exception.
     * @param innerException The exception that is the cause of the current exception, or null.
     */
    public PdfException(String message, Throwable innerException) {
        super(message, innerException);
    }

    /**
     * Initializes a new instance of the class with the inner exception that is the cause of this
     * exception; the message is the inner exception's.
     *
     * @param innerException The exception that is the cause of the current exception.
     */
    public PdfException(Throwable innerException) {
        super(innerException);
    }
}
