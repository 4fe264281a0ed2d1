package com.aspose.python.pdf.internal.imaging.internal.records;

import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;

/**
 * The EMF+ draw-pie record (0x4011): start and sweep angles and the bounds, 16-bit when the
 * compressed bit is set.
 */
public class AngleRecord extends EmfPlusRecord {
    private float startAngle;
    private float sweepAngle;
    private RectangleF bounds;

    public AngleRecord(EmfPlusRecord header) {
        super(header);
    }

    public boolean isFloat() {
        return (getFlags() & 0x4000) == 0;
    }

    public float getStartAngle() {
        return startAngle;
    }

    public void setStartAngle(float value) {
        this.startAngle = value;
    }

    public float getSweepAngle() {
        return sweepAngle;
    }

    public void setSweepAngle(float value) {
        this.sweepAngle = value;
    }

    public RectangleF getBounds() {
        return bounds;
    }

    public void setBounds(RectangleF value) {
        this.bounds = value;
    }
}
