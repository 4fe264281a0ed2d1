package com.aspose.python.pdf.internal.font;

/** A cmap subtable whose format number or layout is not the one its reader expects. */
public class CmapFormatException extends FontException
{
    public CmapFormatException(String message)
    {
        super(message);
    }
}
