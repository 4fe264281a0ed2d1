/*
 * Carries the decoded fields of a draw-image-points record: two integer values, a source rectangle
 * and a destination point array. It also has two flag tests that a reader consults to pick the
 * point encoding. It holds data only; reading and drawing are done elsewhere.
 */
package com.aspose.python.pdf.internal.imaging.internal.records;

import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;

/**
 * The EMF+ draw-image-points record (0x401B): image attributes id, source unit, source rectangle
 * and the destination points, relative (bit 11) or 16-bit (bit 14).
 */
public class BoundedPointsRecord extends EmfPlusRecord {
    private int firstValue;
    private int secondValue;
    private RectangleF bounds;
    private PointF[] points;

    public BoundedPointsRecord(EmfPlusRecord header) {
        super(header);
    }

    public boolean isRelative() {
        // Reads bit 11 of the flags copied from the header. The bit 14 test is independent of it,
        // so both may be true at once and a reader must decide between them.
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

    public int getSecondValue() {
        return secondValue;
    }

    public void setSecondValue(int value) {
        this.secondValue = value;
    }

    public RectangleF getBounds() {
        return bounds;
    }

    public void setBounds(RectangleF value) {
        this.bounds = value;
    }

    public PointF[] getPoints() {
        return points;
    }

    public void setPoints(PointF[] value) {
        this.points = value;
    }
}
