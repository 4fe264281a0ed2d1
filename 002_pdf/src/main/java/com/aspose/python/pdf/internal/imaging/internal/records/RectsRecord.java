package com.aspose.python.pdf.internal.imaging.internal.records;

import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;

/**
 * The EMF+ draw-rects record (0x400B): the rectangles, 16-bit when the compressed bit is set.
 */
public class RectsRecord extends EmfPlusRecord {
    private RectangleF[] rects;

    public RectsRecord(EmfPlusRecord header) {
        super(header);
    }

    public boolean isFloat() {
        return (getFlags() & 0x4000) == 0;
    }

    public RectangleF[] getRects() {
        return rects;
    }

    public void setRects(RectangleF[] value) {
        this.rects = value;
    }
}
