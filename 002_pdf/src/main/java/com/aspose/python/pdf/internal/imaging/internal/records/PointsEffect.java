package com.aspose.python.pdf.internal.imaging.internal.records;

import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;

/**
 * The EMF+ fill-polygon record (0x400C): the brush value and the points, 16-bit when the compressed
 * bit is set.
 */
public class PointsEffect extends EmfPlusRecord {
    private int value;
    private PointF[] points;

    public PointsEffect(EmfPlusRecord header) {
        super(header);
    }

    public boolean hasFloatPoints() {
        return (getFlags() & 0x4000) == 0;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public PointF[] getPoints() {
        return points;
    }

    public void setPoints(PointF[] value) {
        this.points = value;
    }
}
