package com.aspose.python.pdf.internal.imaging.internal.regions;

import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;

/** Exclude step: the region loses what is covered by the rectangle. */
public class ExcludeRectangleItem extends RectangleItem {
    public ExcludeRectangleItem(RectangleF rect) {
        super(rect);
    }
}
