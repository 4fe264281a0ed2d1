package com.aspose.python.pdf.internal.imaging.internal.records;

import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;

/**
 * The EMF+ fill-rects record (0x400A): the brush value and the rectangles, 16-bit when the
 * compressed bit is set.
 */
public class RectanglesEffect extends EmfPlusRecord {
    private int value;
    private RectangleF[] rectangles;

    public RectanglesEffect(EmfPlusRecord header) {
        super(header);
    }

    public boolean hasFloatRectangles() {
        return (getFlags() & 0x4000) == 0;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public RectangleF[] getRectangles() {
        return rectangles;
    }

    public void setRectangles(RectangleF[] value) {
        this.rectangles = value;
    }
}
