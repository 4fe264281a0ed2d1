package com.aspose.python.pdf.internal.font;

/** A font asked for in a program format it cannot be converted or subset to. */
public class FontFormatException extends FontException
{
    public FontFormatException()
    {
        super("The font cannot be converted to the requested format");
    }
}
