package com.aspose.python.pdf.internal.font;

/** A feature lookup that does not apply to the text; layout goes on without it. */
public class LayoutSkipException extends LayoutException
{
    public LayoutSkipException(String message)
    {
        super(message);
    }
}
