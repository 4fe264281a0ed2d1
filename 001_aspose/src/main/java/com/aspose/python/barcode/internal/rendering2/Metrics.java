/*
 * Record of integer width, height, ascent and descent, plus a reserved field that must stay zero.
 * Only the reserved setter validates; the other dimensions accept negative or inconsistent values.
 */
package com.aspose.python.barcode.internal.rendering2;

import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;

public class Metrics extends BaseRecord
{
    private int width;

    public final int getWidth()
    {
        return width;
    }

    public final void setWidth(int value)
    {
        width = value;
    }

    private int height;

    public final int getHeight()
    {
        return height;
    }

    public final void setHeight(int value)
    {
        height = value;
    }

    private int ascent;

    public final int getAscent()
    {
        return ascent;
    }

    public final void setAscent(int value)
    {
        ascent = value;
    }

    private int descent;

    public final int getDescent()
    {
        return descent;
    }

    public final void setDescent(int value)
    {
        descent = value;
    }

    private int reserved;

    public final int getReserved()
    {
        return reserved;
    }

    // Only zero is accepted.
    public final void setReserved(int value)
    {
        // The exception leaves reserved unchanged. Because the field starts at zero and only zero
        // is assigned, it can only ever hold zero.
        if (value != 0)
        {
            throw new ArgumentOutOfRangeException("value");
        }

        reserved = value;
    }
}
