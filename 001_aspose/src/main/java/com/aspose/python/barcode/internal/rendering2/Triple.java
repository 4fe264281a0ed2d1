/*
 * Item holding three independent integers, first, second and third, with plain accessors; nothing
 * relates or validates the values.
 */
package com.aspose.python.barcode.internal.rendering2;

public final class Triple extends AbstractItem
{
    private int first;

    public final int getFirst()
    {
        return first;
    }

    public final void setFirst(int value)
    {
        first = value;
    }

    private int second;

    public final int getSecond()
    {
        return second;
    }

    public final void setSecond(int value)
    {
        second = value;
    }

    private int third;

    public final int getThird()
    {
        return third;
    }

    public final void setThird(int value)
    {
        third = value;
    }
}
