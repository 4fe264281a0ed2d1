package com.aspose.python.pdf.internal.imaging.internal.regions;

import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;

/** Intersect step: the region becomes its overlap with the rectangle. */
public class IntersectRectangleItem extends RectangleItem {
    public IntersectRectangleItem(RectangleF rect) {
        super(rect);
    }
}
