package com.aspose.python.pdf.internal.font;

/** A font table whose data cannot be read. */
public class TableReadException extends FontException
{
    public TableReadException(String message)
    {
        super(message);
    }
}
