package com.aspose.python.barcode.internal.rendering2;

import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.Region;

public class Wrapper extends BaseElement
{
    private Region canvas = new Region();

    /**
     Returns a copy; the setter also stores a copy.
     */
    public final Region getCanvas()
    {
        return canvas.copy();
    }

    public final void setCanvas(Region value)
    {
        // A null argument throws before the field changes, so the old region remains.
        canvas = value.copy();
    }
}
