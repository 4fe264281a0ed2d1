package com.aspose.python.barcode.internal.rendering2;

import com.aspose.python.barcode.internal.graphics.RectF;

public class Wrapper extends BaseElement
{
    private RectF canvas = new RectF();

    /**
     Returns a copy; the setter also stores a copy.
     */
    public final RectF getCanvas()
    {
        return canvas.copy();
    }

    public final void setCanvas(RectF value)
    {
        // A null argument throws before the field changes, so the old region remains.
        canvas = value.copy();
    }
}
