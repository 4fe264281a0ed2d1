package com.aspose.python.pdf.exceptions;

import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.SystemException2;
import com.aspose.python.pdf.internal.ms.System.SystemException2;

/**
 * Represents the exception that is thrown when an removed feature is calling.
 */
public class DeprecatedFeatureException extends SystemException2
{
    /**
     * Serialized instances stay readable only while this value is unchanged.
     */
    private static final long serialVersionUID = -7007711912473067644L;

    /**
     * Initializes a new instance of the {@link DeprecatedFeatureException}
     * class with a specified error message.
     *
     * @param message
     *            The error message that explains the reason for the exception.
     *
     */
    public DeprecatedFeatureException(String message)
    {
        // The message-only form leaves the cause unset.
        super(message);
    }

    /**
     * Initializes a new instance of the {@link DeprecatedFeatureException}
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
    public DeprecatedFeatureException(String message, SystemException2 innerException)
    {
        // The message and the cause are both passed through unchanged to the base class.
        super(message, innerException);
    }

    /**
     * Initializes a new instance of the {@link DeprecatedFeatureException}
     * class with a default error message and a reference to the inner exception
     * that is the cause of this exception.
     *
     * @param innerException
     *            The exception that is the cause of the current exception, or a null reference
     *            if no inner exception is specified.
     *
     */
    public DeprecatedFeatureException(SystemException2 innerException)
    {
        // The shared default text from StringHelper.EMPTY is used, so messages of wrapped
        // failures differ only by their cause.
        super(StringHelper.EMPTY, innerException);
    }
}
