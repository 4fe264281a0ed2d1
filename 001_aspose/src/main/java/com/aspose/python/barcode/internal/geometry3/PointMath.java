package com.aspose.python.barcode.internal.geometry3;

import com.aspose.python.barcode.internal.graphics.FloatPoint;

/**
 * Distances and corner computations on float points.
 */
public final class PointMath {
    private PointMath() {
    }

    public static float distance(FloatPoint a, FloatPoint b) {
        return (float) Math.hypot(b.getX() - a.getX(), b.getY() - a.getY());
    }

    /**
     * The length of the segment from (x1, y1) to (x2, y2); comparing the two diagonals of a
     * four-point figure tells whether it is a rectangle.
     */
    public static double sideOf(double x1, double y1, double x2, double y2) {
        return Math.hypot(x2 - x1, y2 - y1);
    }

    public static double distanceX(FloatPoint a, FloatPoint b) {
        return b.getX() - a.getX();
    }

    public static double distanceY(FloatPoint a, FloatPoint b) {
        return b.getY() - a.getY();
    }

    /**
     * True when b lies within tolerance of the line through a and c (or of a itself when a and c
     * coincide).
     */
    public static boolean areCollinear(FloatPoint a, FloatPoint b, FloatPoint c, float tolerance) {
        double dx = c.getX() - a.getX();
        double dy = c.getY() - a.getY();
        double length = Math.hypot(dx, dy);
        if (length == 0) {
            return Math.hypot(b.getX() - a.getX(), b.getY() - a.getY()) <= tolerance;
        }
        double cross = dx * (b.getY() - a.getY()) - dy * (b.getX() - a.getX());
        return Math.abs(cross) / length <= tolerance;
    }

    /**
     * The four corners of the parallelogram spanned by an upper-left, an upper-right and a
     * lower-left corner: upper-left, upper-right, lower-right, lower-left.
     */
    public static FloatPoint[] splineToBezier(FloatPoint upperLeft, FloatPoint upperRight, FloatPoint lowerLeft) {
        FloatPoint lowerRight = new FloatPoint(upperRight.getX() + lowerLeft.getX() - upperLeft.getX(),
                upperRight.getY() + lowerLeft.getY() - upperLeft.getY());
        return new FloatPoint[] { upperLeft, upperRight, lowerRight, lowerLeft };
    }

    /**
     * Copies of the four corners of a quadrilateral, in the same order.
     */
    public static FloatPoint[] buildParallels(FloatPoint p0, FloatPoint p1, FloatPoint p2, FloatPoint p3) {
        return new FloatPoint[] { p0.copy(), p1.copy(), p2.copy(), p3.copy() };
    }
}
