package com.aspose.python.pdf.internal.imaging.internal.records;

import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;

/**
 * The EMF+ set-clip-rect record (0x4032): the rectangle; the combine mode is in the flags.
 */
public class IntRectRecord extends EmfPlusRecord {
    private RectangleF rect;

    public IntRectRecord(EmfPlusRecord header) {
        super(header);
    }

    public RectangleF getRect() {
        return rect;
    }

    public void setRect(RectangleF value) {
        this.rect = value;
    }
}
