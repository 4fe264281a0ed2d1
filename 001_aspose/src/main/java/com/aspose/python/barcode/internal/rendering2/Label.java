/*
 * Container3 subtype that adds a row and column position and a FixedBuffer marker, all stored as
 * given without checks.
 */
package com.aspose.python.barcode.internal.rendering2;

public class Label extends Container3
{
    private int row;

    public final int getRow()
    {
        return row;
    }

    public final void setRow(int value)
    {
        row = value;
    }

    private int column;

    public final int getColumn()
    {
        return column;
    }

    public final void setColumn(int value)
    {
        column = value;
    }

    private FixedBuffer marker;

    public final FixedBuffer getMarker()
    {
        return marker;
    }

    public final void setMarker(FixedBuffer value)
    {
        marker = value;
    }
}
