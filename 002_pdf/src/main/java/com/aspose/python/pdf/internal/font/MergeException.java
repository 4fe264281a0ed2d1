package com.aspose.python.pdf.internal.font;

/** Two fonts whose glyphs or character codes cannot be merged into one. */
public class MergeException extends FontException
{
    public MergeException(String message)
    {
        super(message);
    }
}
