package com.aspose.python.pdf.internal.font;

/** Text that cannot be laid out with the font's GSUB or GPOS features. */
public class LayoutException extends FontException
{
    public LayoutException(String message)
    {
        super(message);
    }
}
