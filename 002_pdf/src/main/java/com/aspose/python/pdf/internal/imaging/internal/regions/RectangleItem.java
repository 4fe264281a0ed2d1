package com.aspose.python.pdf.internal.imaging.internal.regions;

import com.aspose.python.pdf.internal.imaging.internal.palette3.RegionItem;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;

/**
 * A region step whose operand is a rectangle; as the first step it is the starting shape.
 */
public class RectangleItem extends RegionItem {
    private final RectangleF rect;

    public RectangleItem(RectangleF rect) {
        this.rect = rect;
    }

    public RectangleF getRect() {
        return rect;
    }
}
