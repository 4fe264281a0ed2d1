package com.aspose.python.pdf.internal.imaging.internal.regions;

import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;

/** Union step: the region is joined with the rectangle. */
public class UnionRectangleItem extends RectangleItem {
    public UnionRectangleItem(RectangleF rect) {
        super(rect);
    }
}
