/*
 * Item tracking offset, length, position and capacity integers, a PointF buffer, an int index
 * array, and Decoration and Descriptor references for reading and writing. Only setIndices links
 * fields, by resetting capacity to the array length; the other integers are independent and
 * unchecked. The buffer PointF is created once per instance and its setter writes into it, so
 * getBuffer returns the live object.
 */
package com.aspose.python.barcode.internal.rendering2;

import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PointF;

public class Stream extends AbstractItem
{
    private int offset;

    public final int getOffset()
    {
        return offset;
    }

    public final void setOffset(int value)
    {
        offset = value;
    }

    private int length;

    public final int getLength()
    {
        return length;
    }

    public final void setLength(int value)
    {
        length = value;
    }

    private int position;

    public final int getPosition()
    {
        return position;
    }

    public final void setPosition(int value)
    {
        position = value;
    }

    private PointF buffer = new PointF();


    public final PointF getBuffer()
    {
        return buffer;
    }

    // Copies the given value into the held instance.
    public final void setBuffer(PointF value)
    {
        // A null value throws before buffer is modified.
        value.copyTo(buffer);
    }

    private int capacity;

    public final int getCapacity()
    {
        return capacity;
    }

    public final void setCapacity(int value)
    {
        // A later setCapacity call can leave capacity different from indices.length.
        capacity = value;
    }

    private int[] indices;

    public final int[] getIndices()
    {
        return indices;
    }

    // Also updates the capacity to the array length.
    public final void setIndices(int[] value)
    {
        // A null array throws when its length is read, after indices is already null, leaving
        // capacity unchanged.
        indices = value;
        capacity = indices.length;
    }

    private Decoration reader;

    public final Decoration getReader()
    {
        return reader;
    }

    public final void setReader(Decoration value)
    {
        reader = value;
    }

    private Descriptor writer;

    public final Descriptor getWriter()
    {
        return writer;
    }

    public final void setWriter(Descriptor value)
    {
        writer = value;
    }
}
