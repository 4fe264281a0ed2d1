package com.aspose.python.pdf.exceptions;

import com.aspose.python.pdf.internal.ms.System.CharacterException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.SystemException2;

/**
 * The exception that is thrown when invalid operation happens with form type
 */
public final class InvalidFormTypeOperationException extends CharacterException
{
    /**
     * Keep this fixed so that serialized instances remain loadable.
     */
    private static final long serialVersionUID = -6642951586920515760L;

    /**
     * Initializes a new instance of the
     * class with a specified error message.
     * @param message
     *            The error message that explains the reason for the exception.
     */
    public InvalidFormTypeOperationException(String message)
    {
        super(message);
    }

    /**
     * Package-private, so a cause can be attached only from within this package.
     */
    InvalidFormTypeOperationException(String message, SystemException2 innerException)
    {
        super(message, innerException);
    }

    /**
     * With no message given, StringHelper.EMPTY stands in and the cause is kept.
     */
    InvalidFormTypeOperationException(SystemException2 innerException)
    {
        super(StringHelper.EMPTY, innerException);
    }
}
