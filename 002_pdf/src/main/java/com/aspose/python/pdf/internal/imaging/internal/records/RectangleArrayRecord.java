package com.aspose.python.pdf.internal.imaging.internal.records;

import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * The EMF+ set-ts-clip record (0x403A): the rectangles, their count in bits 0-14 of the flags,
 * stored as bytes when bit 15 is set.
 */
public class RectangleArrayRecord extends EmfPlusRecord {
    private Rectangle2[] rectangles;

    public RectangleArrayRecord(EmfPlusRecord header) {
        super(header);
    }

    public int getCount() {
        return getFlags() & 0x7FFF;
    }

    public boolean isCompressed() {
        return (getFlags() & 0x8000) != 0;
    }

    public Rectangle2[] getRectangles() {
        return rectangles;
    }

    public void setRectangles(Rectangle2[] value) {
        this.rectangles = value;
    }
}
