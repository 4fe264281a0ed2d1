/*
 * Primitive record holding a size and an array of PixelContext entries. size is stored apart from
 * the array, and nothing keeps the two equal.
 */
package com.aspose.python.barcode.internal.rendering2;

import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;

public class Palette extends Primitive
{
    private int size;

    public final int getSize()
    {
        return size;
    }

    public final void setSize(int value)
    {
        size = value;
    }

    private PixelContext[] entries;

    public final PixelContext[] getEntries()
    {
        return entries;
    }

    public final void setEntries(PixelContext[] value)
    {
        entries = value;
    }
}
