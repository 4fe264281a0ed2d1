package com.aspose.python.pdf.internal.imaging.internal.records;

import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;

/**
 * The EMF+ fill-pie record (0x4010): the brush value, start angle, sweep (factor) and bounds,
 * 16-bit when the compressed bit is set.
 */
public class RotateEffect extends EmfPlusRecord {
    private int value;
    private float angle;
    private float factor;
    private RectangleF bounds;

    public RotateEffect(EmfPlusRecord header) {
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

    public float getAngle() {
        return angle;
    }

    public void setAngle(float value) {
        this.angle = value;
    }

    public float getFactor() {
        return factor;
    }

    public void setFactor(float value) {
        this.factor = value;
    }

    public RectangleF getBounds() {
        return bounds;
    }

    public void setBounds(RectangleF value) {
        this.bounds = value;
    }
}
