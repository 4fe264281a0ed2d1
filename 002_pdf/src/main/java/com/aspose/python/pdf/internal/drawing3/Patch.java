/*
 * Resource holding a short flag, an array of PointF points and an array of Bits vertices, each
 * stored by reference.
 */
package com.aspose.python.pdf.internal.drawing3;

import com.aspose.python.pdf.internal.units.Bits;

import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;

public final class Patch extends ResourceBase {
    private short flag;

    public short getFlag() {
        return flag;
    }

    public void setFlag(short value) {
        flag = value;
    }

    private PointF[] points;

    public PointF[] getPoints() {
        return points;
    }

    public void setPoints(PointF[] value) {
        points = value;
    }

    /**
     * The two arrays are set separately, so their lengths need not match.
     */
    private Bits[] vertices;

    public Bits[] getVertices() {
        return vertices;
    }

    public void setVertices(Bits[] value) {
        vertices = value;
    }
}
