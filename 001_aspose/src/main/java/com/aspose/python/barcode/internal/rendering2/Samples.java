/*
 * Element holding a float array and a separate count. The count is not derived from or checked
 * against the array length.
 */
package com.aspose.python.barcode.internal.rendering2;

public class Samples extends BaseElement
{
    private float[] values;

    public final float[] getValues()
    {
        return values;
    }

    public final void setValues(float[] value)
    {
        values = value;
    }

    private int count;

    public final int getCount()
    {
        return count;
    }

    public final void setCount(int value)
    {
        count = value;
    }
}
