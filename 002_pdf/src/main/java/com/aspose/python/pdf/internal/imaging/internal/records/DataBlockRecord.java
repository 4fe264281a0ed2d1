package com.aspose.python.pdf.internal.imaging.internal.records;

import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;

/**
 * The EMF+ draw-curve record (0x4018): the tension (value), the number of segments (index) and the
 * points, 16-bit when the compressed bit is set.
 */
public class DataBlockRecord extends EmfPlusRecord {
    private float value;
    private int index;
    private PointF[] points;

    public DataBlockRecord(EmfPlusRecord header) {
        super(header);
    }

    public boolean isAlternateEncoded() {
        return (getFlags() & 0x4000) != 0;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int value) {
        this.index = value;
    }

    public PointF[] getPoints() {
        return points;
    }

    public void setPoints(PointF[] value) {
        this.points = value;
    }
}
