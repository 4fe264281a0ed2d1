/*
 * Element with float left and right padding plus an integer units value. The units do not convert
 * the floats, which are stored and returned as given.
 */
package com.aspose.python.barcode.internal.rendering2;

public final class Spacing extends BaseElement
{
    private float left;

    /**
     Left padding.
     */
    public final float getLeft()
    {
        return left;
    }

    public final void setLeft(float value)
    {
        left = value;
    }

    private float right;

    /**
     Right padding.
     */
    public final float getRight()
    {
        return right;
    }

    public final void setRight(float value)
    {
        right = value;
    }

    private int units;

    public final int getUnits()
    {
        return units;
    }

    public final void setUnits(int value)
    {
        units = value;
    }
}
