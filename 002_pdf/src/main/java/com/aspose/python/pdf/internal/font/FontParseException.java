package com.aspose.python.pdf.internal.font;

/** A font program whose data cannot be parsed. */
public class FontParseException extends FontException
{
    public FontParseException(String message)
    {
        super(message);
    }
}
