package com.aspose.python.pdf.exceptions;

import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.SystemException2;

/**
 * The exception that is thrown when the component that is being accessed within a CGM file does not have the expected structure or value.
 */
public final class InvalidCgmFileFormatException extends InvalidFileFormatException
{
    /**
     * Changing this breaks deserialization of instances stored with the current value.
     */
    private static final long serialVersionUID = -1519409754094783421L;

    /**
     * Initializes a new instance of the {@link InvalidCgmFileFormatException}
     * class.
     *
     */
    public InvalidCgmFileFormatException()
    {
        // The default text is a fixed literal, not derived from getClass(), so renaming or moving
        // this class leaves it unchanged.
        super("Exception of type 'com.aspose.pdf.exceptions.InvalidCgmFileFormatException' was thrown.");
    }

    /**
     * Initializes a new instance of the {@link InvalidCgmFileFormatException}
     * class with a specified error message.
     *
     * @param message
     *            The error message that explains the reason for the exception.
     *
     */
    public InvalidCgmFileFormatException(String message)
    {
        // The message is passed through as given, and the cause stays unset.
        super(message);
    }

    /**
     * Initializes a new instance of the {@link InvalidCgmFileFormatException}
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
    public InvalidCgmFileFormatException(String message, SystemException2 innerException)
    {
        // Both the message and the inner exception go to InvalidFileFormatException unchanged.
        super(message, innerException);
    }

    /**
     * Initializes a new instance of the {@link InvalidCgmFileFormatException}
     * class with a default error message and a reference to the inner exception
     * that is the cause of this exception.
     *
     * @param innerException
     *            The exception that is the cause of the current exception, or a null reference
     *            if no inner exception is specified.
     *
     */
    public InvalidCgmFileFormatException(SystemException2 innerException)
    {
        // Only the cause is caller-specific; the text is always StringHelper.EMPTY.
        super(StringHelper.EMPTY, innerException);
    }
}
