/*
 * Holds a polygon's vertices and a separate short count; setting one never updates the other, so
 * the reader must keep count equal to points.length.
 */
package com.aspose.python.pdf.internal.wmf;

import com.aspose.python.pdf.internal.graphics.Point2;

/**
 * The META_POLYGON record (function 0x0324).
 */
public class PolygonOperation extends Element2 {
    private Point2[] points;
    private short count;

    public Point2[] getPoints() {
        return points;
    }

    public void setPoints(Point2[] value) {
        this.points = value;
    }

    public short getCount() {
        return count;
    }

    public void setCount(short value) {
        this.count = value;
    }
}
