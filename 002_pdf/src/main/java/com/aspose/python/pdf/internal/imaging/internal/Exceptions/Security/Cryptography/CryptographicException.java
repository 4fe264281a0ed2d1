/*
 * Exception raised when a cryptographic operation fails. Its constructors either pass a message
 * and optional cause straight to SystemException, or build the message from a format string with
 * one inserted value.
 */
package com.aspose.python.pdf.internal.imaging.internal.Exceptions.Security.Cryptography;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.SystemException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;

@MarkerAnnotation
public class CryptographicException extends SystemException
{
    private static final String DEFAULT_MESSAGE = "Error occurred during a cryptographic operation.";

    public CryptographicException()
    {
        super("Error occurred during a cryptographic operation.");
    }

    public CryptographicException(int hr)
    {
    }

    public CryptographicException(String message)
    {
        super(message);
    }

    public CryptographicException(String message, Throwable cause)
    {
        super(message, cause);
    }

    /**
     * Formats the message before passing it up, so format "Bad key {0}" with insert "abc" gives
     * the message "Bad key abc".
     */
    public CryptographicException(String format, String insert)
    {
        super(StringHelper.format(format, new Object[] { insert }));
    }
}
