package com.aspose.python.pdf.internal.pathrecords;

import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;

/**
 * A Bezier knot: the control point before the anchor, the anchor and the control point after it,
 * each stored as vertical then horizontal fixed-point fractions of the document size. Selectors 1
 * and 2 are knots of a closed subpath, 4 and 5 of an open one; the lower of each pair is linked
 * (the two control points move together).
 */
public class CurveRecord extends PathRecord {
    private boolean closed;
    private boolean linked = true;
    private PointF[] points = {new PointF(), new PointF(), new PointF()};

    public CurveRecord() {
    }

    CurveRecord(byte[] data) {
        int type = readShort(data, 0);
        this.closed = type == 1 || type == 2;
        this.linked = type == 1 || type == 4;
        for (int i = 0; i < 3; i++) {
            float y = readFixed(data, 2 + i * 8);
            float x = readFixed(data, 6 + i * 8);
            points[i] = new PointF(x, y);
        }
    }

    public boolean isClosed() {
        return closed;
    }

    public void setClosed(boolean value) {
        closed = value;
    }

    public boolean isLinked() {
        return linked;
    }

    public void setLinked(boolean value) {
        linked = value;
    }

    /**
     * The control point before the anchor, the anchor and the control point after it, as
     * fractions of the document width and height.
     */
    public PointF[] getPoints() {
        return points;
    }

    public void setPoints(PointF[] value) {
        points = value;
    }

    /**
     * The same three points as their fixed-point values (fraction times 2^24) in stored order:
     * x holds the vertical value, y the horizontal one.
     */
    public Point2[] getIntPoints() {
        Point2[] result = new Point2[points.length];
        for (int i = 0; i < points.length; i++) {
            result[i] = new Point2(Math.round(points[i].getY() * 16777216f), Math.round(points[i].getX() * 16777216f));
        }
        return result;
    }

    public void setIntPoints(Point2[] value) {
        PointF[] result = new PointF[value.length];
        for (int i = 0; i < value.length; i++) {
            result[i] = new PointF(value[i].getY() / 16777216f, value[i].getX() / 16777216f);
        }
        points = result;
    }

    @Override
    public int getType() {
        return closed ? (linked ? 1 : 2) : (linked ? 4 : 5);
    }

    @Override
    public byte[] getBytes() {
        byte[] data = new byte[RECORD_SIZE];
        writeShort(data, 0, getType());
        for (int i = 0; i < 3; i++) {
            writeFixed(data, 2 + i * 8, points[i].getY());
            writeFixed(data, 6 + i * 8, points[i].getX());
        }
        return data;
    }
}
