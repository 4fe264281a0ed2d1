/*
 * Holds the point array of one decoded EMF+ record, and its two flag tests tell how the points
 * were stored. The array is null until setPoints runs.
 */
package com.aspose.python.pdf.internal.imaging.internal.records;

import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;

/**
 * The EMF+ draw-lines record (0x400D): the points, relative (bit 11) or 16-bit (bit 14).
 */
public class PointsRecord extends EmfPlusRecord {
    private PointF[] points;

    public PointsRecord(EmfPlusRecord header) {
        super(header);
    }

    public boolean isRelative() {
        return (getFlags() & 0x0800) != 0;
    }

    /**
     * This tests bit 14. Flags 0x4800 make both this test and isRelative return true.
     */
    public boolean isPacked() {
        return (getFlags() & 0x4000) != 0;
    }

    public PointF[] getPoints() {
        return points;
    }

    public void setPoints(PointF[] value) {
        this.points = value;
    }
}
