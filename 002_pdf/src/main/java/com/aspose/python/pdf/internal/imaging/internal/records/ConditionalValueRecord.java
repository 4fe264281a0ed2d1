package com.aspose.python.pdf.internal.imaging.internal.records;

import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;

/**
 * The EMF+ draw-arc record (0x4012): start and sweep angles and the bounds, 16-bit when the
 * compressed bit is set.
 */
public class ConditionalValueRecord extends EmfPlusRecord {
    private float firstValue;
    private float secondValue;
    private RectangleF rect;

    public ConditionalValueRecord(EmfPlusRecord header) {
        super(header);
    }

    public boolean hasFloatRect() {
        return (getFlags() & 0x4000) == 0;
    }

    public float getFirstValue() {
        return firstValue;
    }

    public void setFirstValue(float value) {
        this.firstValue = value;
    }

    public float getSecondValue() {
        return secondValue;
    }

    public void setSecondValue(float value) {
        this.secondValue = value;
    }

    public RectangleF getRect() {
        return rect;
    }

    public void setRect(RectangleF value) {
        this.rect = value;
    }
}
