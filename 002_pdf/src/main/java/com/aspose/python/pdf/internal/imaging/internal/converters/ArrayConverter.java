package com.aspose.python.pdf.internal.imaging.internal.converters;

import com.aspose.python.pdf.internal.graphics.OffsetStream;

/**
 * Holds the stream a strip's data is collected in until it is handed on; release closes it, which
 * also removes a temporary file behind it.
 */
public class ArrayConverter
{
    private OffsetStream stream;

    public ArrayConverter(OffsetStream stream)
    {
        this.stream = stream;
    }

    public void release()
    {
        if (this.stream != null)
        {
            this.stream.close();
            this.stream = null;
        }
    }
}
