/*
 * Holds one EMF+ record that carries a float value, then a point array. The inherited header flags
 * record how the points were stored, and the value and points are filled in through the setters.
 */
package com.aspose.python.pdf.internal.imaging.internal.records;

import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;

/**
 * A points record led by a float value, whose points are relative (bit 11) or 16-bit (bit 14).
 */
public class FloatPrefixedArrayRecord extends EmfPlusRecord {
    private float value;
    private PointF[] points;

    public FloatPrefixedArrayRecord(EmfPlusRecord header) {
        super(header);
    }

    /**
     * This tests bit 11 of the flags. Flags 0x4800 make both this test and isAlternateEncoded
     * return true.
     */
    public boolean isDeltaEncoded() {
        return (getFlags() & 0x0800) != 0;
    }

    /**
     * This tests bit 14 only. Flags 0x0800 give false here and true in isDeltaEncoded.
     */
    public boolean isAlternateEncoded() {
        return (getFlags() & 0x4000) != 0;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public PointF[] getPoints() {
        return points;
    }

    public void setPoints(PointF[] value) {
        this.points = value;
    }
}
