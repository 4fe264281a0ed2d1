package com.aspose.python.pdf;

import java.awt.geom.Point2D;

/**
 * This is a representation of point on the plane.
 */
public final class Point {
    /**
     * Gets value by X coordinate
     * @return
     */
    public double getX() {
        return this.x;
    }

    /**
     * Sets value by X coordinate
     * @param value
     */
    public void setX(double value) {
        this.x = value;
    }

    private double x;

    /**
     * Get value by Y coordinate
     * @return
     */
    public double getY() {
        return this.y;
    }

    /**
     * Sets value by Y coordinate
     * @param value
     */
    public void setY(double value) {
        this.y = value;
    }

    private double y;

    /**
     * Creates Point object with the specified coordinates
     * @param x - coordinate x
     * @param y - coordinate y
     */
    public Point(double x, double y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Returns a new instance on every call, so callers may change it without affecting others.
     */
    public static Point getTrivial() {
        return new Point(0, 0);
    }

    /**
     * Casting to float can lose precision for large or finely fractional coordinates.
     */
    com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF toFloatPoint() {
        return new com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF((float) this.x, (float) this.y);
    }

    /**
     * Returns point object.
     * @return point
     */
    public Point2D.Float toPoint() {
        return com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF.toPoint2D(this.toFloatPoint());
    }

    /**
     * Check if point is near the point and the specified bias.
     * @param target - target
     * @param delta - delta
     * @return
     */
    boolean isNear(Point target, double delta){
         // Each axis is compared on its own with strict less-than, so this is a square test, not a
         // circular one. A delta of 0 always gives false.
         return com.aspose.python.pdf.internal.ms.System.MathHelper.abs(this.x - target.x) < delta && com.aspose.python.pdf.internal.ms.System.MathHelper.abs(this.y - target
             .y) < delta;
    }

    /**
     * Return string representation of point
     * @return
     */
    @Override
    public String toString() {
        // Uses the invariant culture so the decimal separator does not depend on locale. "0.##"
        // keeps at most two decimals, so 3.14159 prints as "3.14" and 2.0 prints as "2".
        return com.aspose.python.pdf.internal.ms.System.StringHelper.format("X = {0} ; Y = {1}", new Object[]{com.aspose.python.pdf.internal.ms.System.StringHelper.format(com.aspose.python.pdf.internal.globalization.CultureInfo.getInvariantCulture(), "{0:0.##}", new Object[]{this.x}), com.aspose.python.pdf.internal.ms.System.StringHelper.format(com.aspose.python.pdf.internal.globalization.CultureInfo.getInvariantCulture(), "{0:0.##}", new Object[]{this.y})});
    }

    /**
     * Calculate distance between two points on plane
     * @param p1 - point 1
     * @param p2 - point 2
     * @return
     */
    public static double distance(Point p1, Point p2) {
        // Euclidean distance; the order of the points does not matter. For example, (0,0) to (3,4)
        // gives sqrt(16 + 9) = 5.
        return com.aspose.python.pdf.internal.ms.System.MathHelper.sqrt((p2.getY() - p1.getY()) * (p2.getY() - p1.getY()) + (p2.getX() - p1.getX()) * (p2.getX() - p1.getX()));
    }
}
