package com.aspose.python.pdf.internal.imaging.internal.records;

import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;

/**
 * The EMF+ fill-ellipse record (0x400E): the brush value and the bounds, 16-bit when the compressed
 * bit is set.
 */
public class MirrorEffect extends EmfPlusRecord {
    private int value;
    private RectangleF bounds;

    public MirrorEffect(EmfPlusRecord header) {
        super(header);
    }

    public boolean hasFloatBounds() {
        return (getFlags() & 0x4000) == 0;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public RectangleF getBounds() {
        return bounds;
    }

    public void setBounds(RectangleF value) {
        this.bounds = value;
    }
}
