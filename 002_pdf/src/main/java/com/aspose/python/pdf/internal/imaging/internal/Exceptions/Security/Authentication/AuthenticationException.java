/*
 * Exception type for authentication failures, built on SystemException; its three constructors
 * cover a fixed default text, a caller's message, and a message with a wrapped cause.
 */
package com.aspose.python.pdf.internal.imaging.internal.Exceptions.Security.Authentication;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.SystemException;

public class AuthenticationException extends SystemException
{
    public AuthenticationException()
    {
        super("Authentication exception.");
    }

    public AuthenticationException(String message)
    {
        super(message);
    }

    public AuthenticationException(String message, Exception innerException)
    {
        super(message, innerException);
    }
}
