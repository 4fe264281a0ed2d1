/*
 * Narrower authentication failure for rejected credentials; as a subclass of
 * AuthenticationException, handlers for either type catch it, and it supplies its own default
 * text.
 */
package com.aspose.python.pdf.internal.imaging.internal.Exceptions.Security.Authentication;

public class InvalidCredentialException extends AuthenticationException
{
    public InvalidCredentialException()
    {
        super("Invalid credentials exception.");
    }

    public InvalidCredentialException(String message)
    {
        super(message);
    }

    public InvalidCredentialException(String message, Exception innerException)
    {
        super(message, innerException);
    }
}
