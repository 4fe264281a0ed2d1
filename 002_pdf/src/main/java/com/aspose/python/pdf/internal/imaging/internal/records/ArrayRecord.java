/*
 * Stores the point array of a draw-beziers record beside the header fields copied from it. The two
 * flag tests let a reader choose how the stored points were encoded.
 */
package com.aspose.python.pdf.internal.imaging.internal.records;

import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;

/**
 * The EMF+ draw-beziers record (0x4019): the points, relative (bit 11) or 16-bit (bit 14).
 */
public class ArrayRecord extends EmfPlusRecord {
    private PointF[] points;

    public ArrayRecord(EmfPlusRecord header) {
        super(header);
    }

    public boolean isDeltaEncoded() {
        return (getFlags() & 0x0800) != 0;
    }

    public boolean isAlternateEncoded() {
        return (getFlags() & 0x4000) != 0;
    }

    public PointF[] getPoints() {
        return points;
    }

    public void setPoints(PointF[] value) {
        this.points = value;
    }
}
