package com.aspose.python.pdf.exceptions;

import com.aspose.python.pdf.internal.ms.System.NotSupportedException3;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.SystemException2;

/**
 * Represents the exception that is thrown when one of the arguments provided to a method is not valid.
 */
public class ArgumentException extends NotSupportedException3
{
    /**
     * This value must stay fixed, because Java serialization rejects stored instances whose
     * serialVersionUID differs from the loaded class.
     */
    private static final long serialVersionUID = -5157450855728612374L;

    /**
     * Initializes a new instance of the {@link ArgumentException}
     * class with a specified error message and a reference to the inner exception
     * that is the cause of this exception.
     *
     * @param message
     *            The error message that explains the reason for the exception.
     *
     * @param innerException
     *            The exception that is the cause of the current exception, or a null reference
     *            if no inner exception is specified.
     *
     */
    public ArgumentException(String message, SystemException2 innerException) {
        // The inner exception becomes the cause of this exception.
        super(message, innerException);
    }

    /**
     * Initializes a new instance of the {@link ArgumentException}
     * class with a specified error message.
     *
     * @param message
     *            The error message that explains the reason for the exception.
     *
     */
    public ArgumentException(String message) {
        super(message);
    }

    /**
     * Initializes a new instance of the {@link ArgumentException}
     * class with a default error message and a reference to the inner exception
     * that is the cause of this exception.
     *
     * @param innerException
     *            The exception that is the cause of the current exception, or a null reference
     *            if no inner exception is specified.
     *
     */
    public ArgumentException(SystemException2 innerException) {
        // With no message supplied, the text comes from StringHelper.EMPTY and only the
        // cause is caller-provided.
        super(StringHelper.EMPTY, innerException);
    }

}
