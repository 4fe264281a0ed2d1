/*
 * Holds several polygons at once: a polygon count, an int array of point counts, and a two-level
 * Point2 array of the points. Nothing ties the three together, so whoever fills them must keep
 * pointCounts.length and points.length equal to polygonCount; for two triangles that is 2, {3, 3},
 * and two arrays of three points.
 */
package com.aspose.python.pdf.internal.wmf;

import com.aspose.python.pdf.internal.graphics.Point2;

/**
 * The META_POLYPOLYGON record (function 0x0538).
 */
public class PolyPolygonOperation extends Element2 {
    private Point2[][] points;
    private int polygonCount;
    private int[] pointCounts;

    public Point2[][] getPoints() {
        return points;
    }

    public void setPoints(Point2[][] value) {
        this.points = value;
    }

    public int getPolygonCount() {
        return polygonCount;
    }

    public void setPolygonCount(int value) {
        this.polygonCount = value;
    }

    public int[] getPointCounts() {
        return pointCounts;
    }

    public void setPointCounts(int[] value) {
        this.pointCounts = value;
    }
}
