package com.aspose.python.pdf.internal.imaging.internal.buffers;

/**
 * Table of unsigned 16-bit values, one row per pixel with a fixed number of colour slots.
 */
public class CoordinateTable
{
    private final short[] data;
    private final int columns;

    public CoordinateTable(int rows, int columns)
    {
        this.data = new short[rows * columns];
        this.columns = columns;
    }

    public int getValue(int row, int column)
    {
        return data[row * columns + column] & 0xFFFF;
    }

    public void set(int row, int column, int value)
    {
        data[row * columns + column] = (short) value;
    }
}
