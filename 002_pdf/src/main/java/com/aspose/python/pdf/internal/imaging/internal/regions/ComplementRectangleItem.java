package com.aspose.python.pdf.internal.imaging.internal.regions;

import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;

/** Complement step: the region becomes what the operand covers outside the region, for the rectangle. */
public class ComplementRectangleItem extends RectangleItem {
    public ComplementRectangleItem(RectangleF rect) {
        super(rect);
    }
}
