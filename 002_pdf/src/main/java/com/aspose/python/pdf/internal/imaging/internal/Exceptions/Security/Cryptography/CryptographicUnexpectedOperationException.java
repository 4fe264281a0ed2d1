/*
 * Cryptographic failure subtype that inherits all message handling from CryptographicException, so
 * catch blocks for the base type also receive it.
 */
package com.aspose.python.pdf.internal.imaging.internal.Exceptions.Security.Cryptography;

import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;

@MarkerAnnotation
public class CryptographicUnexpectedOperationException extends CryptographicException
{
    /**
     * Implicitly calls the base no-argument constructor, so the message is the base's default
     * cryptographic-error text.
     */
    public CryptographicUnexpectedOperationException()
    {
    }

    public CryptographicUnexpectedOperationException(String message)
    {
        super(message);
    }

    public CryptographicUnexpectedOperationException(String message, Throwable cause)
    {
        super(message, cause);
    }

    /**
     * Formats the text here and hands the finished string to the base single-message constructor.
     */
    public CryptographicUnexpectedOperationException(String format, String insert)
    {
        super(StringHelper.format(format, new Object[] { insert }));
    }
}
