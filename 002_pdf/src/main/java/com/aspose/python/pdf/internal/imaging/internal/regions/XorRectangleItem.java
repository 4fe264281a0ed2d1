package com.aspose.python.pdf.internal.imaging.internal.regions;

import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;

/** Xor step: the region keeps what it or the operand covers, but not both, with the rectangle. */
public class XorRectangleItem extends RectangleItem {
    public XorRectangleItem(RectangleF rect) {
        super(rect);
    }
}
