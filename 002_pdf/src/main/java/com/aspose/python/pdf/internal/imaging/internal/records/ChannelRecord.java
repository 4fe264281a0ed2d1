package com.aspose.python.pdf.internal.imaging.internal.records;

import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;

/**
 * The EMF+ draw-ellipse record (0x400F): the bounds, 16-bit when the compressed bit is set.
 */
public class ChannelRecord extends EmfPlusRecord {
    private RectangleF rect;

    public ChannelRecord(EmfPlusRecord header) {
        super(header);
    }

    public boolean hasFloatRect() {
        return (getFlags() & 0x4000) == 0;
    }

    public RectangleF getRect() {
        return rect;
    }

    public void setRect(RectangleF value) {
        this.rect = value;
    }
}
