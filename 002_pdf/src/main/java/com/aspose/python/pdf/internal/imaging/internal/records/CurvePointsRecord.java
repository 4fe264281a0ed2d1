/*
 * Holds the fields of a fill-closed-curve record that follow its header: an integer brush value, a
 * float tension and the points. Two flag tests say how the points were packed in the stream.
 */
package com.aspose.python.pdf.internal.imaging.internal.records;

import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;

/**
 * The EMF+ fill-closed-curve record (0x4016): the brush value, the tension (factor) and the points,
 * relative (bit 11) or 16-bit (bit 14).
 */
public class CurvePointsRecord extends EmfPlusRecord {
    private int firstValue;
    private float factor;
    private PointF[] points;

    public CurvePointsRecord(EmfPlusRecord header) {
        super(header);
    }

    public boolean isRelative() {
        // Both tests read the header flags, so they reflect the record as it was read and change
        // only through setFlags.
        return (getFlags() & 0x0800) != 0;
    }

    public boolean isPacked() {
        return (getFlags() & 0x4000) != 0;
    }

    public int getFirstValue() {
        return firstValue;
    }

    public void setFirstValue(int value) {
        this.firstValue = value;
    }

    public float getFactor() {
        return factor;
    }

    public void setFactor(float value) {
        this.factor = value;
    }

    public PointF[] getPoints() {
        return points;
    }

    public void setPoints(PointF[] value) {
        this.points = value;
    }
}
