/*
 * Primitive record holding three integers, left, top and depth, with plain accessors and no checks
 * or derived values.
 */
package com.aspose.python.barcode.internal.rendering2;

public class Point3 extends Primitive
{
    private int left;

    public final int getLeft()
    {
        return left;
    }

    public final void setLeft(int value)
    {
        left = value;
    }

    private int top;

    public final int getTop()
    {
        return top;
    }

    public final void setTop(int value)
    {
        top = value;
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
