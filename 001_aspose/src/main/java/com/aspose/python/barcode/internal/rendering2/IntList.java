/*
 * Element holding an int array with an offset and a length. setItems ties length to the array
 * size, and copyItems hands out a separate array.
 */
package com.aspose.python.barcode.internal.rendering2;

import com.aspose.python.barcode.internal.arrays.SystemArray;

public final class IntList extends BaseElement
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

    private int[] items;

    /**
     Returns a copy of the backing array.
     */
    public final int[] copyItems()
    {
        // items must be set first, or reading items.length throws.
        int[] result = new int[items.length];
        SystemArray.copy(items, result, items.length);
        return result;
    }

    public final void setItems(int[] value)
    {
        items = value;
        // Length follows the array size; a null value throws here after items has already been
        // assigned.
        length = items.length;
    }
}
