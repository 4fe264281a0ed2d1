/*
 * Primitive record holding three integer coordinates, horizontal, vertical and depth, with plain
 * accessors and no validation or derived values.
 */
package com.aspose.python.barcode.internal.rendering2;

public class Coords extends Primitive
{
    private int horizontal;

    public final int getHorizontal()
    {
        return horizontal;
    }

    public final void setHorizontal(int value)
    {
        horizontal = value;
    }

    private int vertical;

    public final int getVertical()
    {
        return vertical;
    }

    public final void setVertical(int value)
    {
        vertical = value;
    }

    private int depth;

    public final int getDepth()
    {
        return depth;
    }

    public final void setDepth(int value)
    {
        depth = value;
    }
}
