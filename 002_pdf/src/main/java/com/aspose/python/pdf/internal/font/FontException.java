package com.aspose.python.pdf.internal.font;

/**
 * A font program that cannot be read, built or written as asked: the base of the font package's
 * errors.
 */
public class FontException extends RuntimeException
{
    public FontException(String message)
    {
        super(message);
    }

    public FontException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
