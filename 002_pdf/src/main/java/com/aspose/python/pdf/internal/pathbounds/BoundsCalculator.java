/*
 * Accumulates one bounding rectangle over any number of SVG paths. The inherited walk turns each
 * segment into absolute move, line, cubic and close callbacks, and the overrides here widen four
 * running extremes with each point reached. Curves also add the points where their x or y
 * derivative is zero. The extremes are never reset, so every addPath call grows the same box, and
 * getBounds can be read between calls.
 */
package com.aspose.python.pdf.internal.pathbounds;

import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegList;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.pathprocessing.PathSegListener;

/**
 * The bounding box of SVG paths: the smallest rectangle holding every point of their geometry,
 * curves included (a curve counts by its extreme points, not by its control points).
 */
public class BoundsCalculator extends PathSegListener {
    /**
     * Start of the segment being handled. The callbacks pass only control and end points, so the
     * curve code reads the start from here.
     */
    private PointF current = new PointF();
    /**
     * The extremes start at the infinities so that the first included point sets all four. Until a
     * point is included, minX stays above maxX.
     */
    private float minX = Float.POSITIVE_INFINITY;
    private float minY = Float.POSITIVE_INFINITY;
    private float maxX = Float.NEGATIVE_INFINITY;
    private float maxY = Float.NEGATIVE_INFINITY;
    /**
     * Point of the last move; a close makes it the current point again.
     */
    private PointF subpathStart = new PointF();

    /**
     * Bounds from earlier paths are kept, so separate boxes need separate instances.
     */
    public void addPath(SVGPathSegList path) {
        processPath(path);
    }

    /**
     * The bounds of the paths added; an empty rectangle when they hold no point.
     */
    public RectangleF getBounds() {
        // True only before any point is included, because each include leaves minX no greater than
        // maxX.
        if (minX > maxX)
            return new RectangleF(0, 0, 0, 0);
        // For M 10 20 L 30 5, x runs from 10 to 30 and y from 5 to 20, giving the rectangle (10,
        // 5, 20, 15).
        return new RectangleF(minX, minY, maxX - minX, maxY - minY);
    }

    private void include(float x, float y) {
        minX = Math.min(minX, x);
        minY = Math.min(minY, y);
        maxX = Math.max(maxX, x);
        maxY = Math.max(maxY, y);
    }

    @Override
    protected void onMoveTo(PointF point) {
        current = point;
        subpathStart = point;
        include(point.getX(), point.getY());
    }

    @Override
    protected void onLineTo(PointF point) {
        current = point;
        include(point.getX(), point.getY());
    }

    @Override
    protected void onCurveTo(PointF point1, PointF point2, PointF point3) {
        // The start was already counted by the segment that reached it, so only the end and the
        // interior turning points are added.
        include(point3.getX(), point3.getY());
        // Each parameter where x turns yields a curve point, included with both coordinates. For x
        // values 0, 1, 1, 0, the turn is at t = 0.5, where x = 0.75, beyond both end points.
        for (double t : extremes(current.getX(), point1.getX(), point2.getX(), point3.getX()))
            include((float) cubic(current.getX(), point1.getX(), point2.getX(), point3.getX(), t),
                    (float) cubic(current.getY(), point1.getY(), point2.getY(), point3.getY(), t));
        for (double t : extremes(current.getY(), point1.getY(), point2.getY(), point3.getY()))
            include((float) cubic(current.getX(), point1.getX(), point2.getX(), point3.getX(), t),
                    (float) cubic(current.getY(), point1.getY(), point2.getY(), point3.getY(), t));
        // Updated last, because the loops above read the old current point as the curve's start.
        current = point3;
    }

    @Override
    protected void onClosePath() {
        // The closing segment ends at a point already in the box, so only the position changes.
        current = subpathStart;
    }

    private static double cubic(double p0, double p1, double p2, double p3, double t) {
        double u = 1 - t;
        // Bernstein form of the cubic at t. For 0, 1, 1, 0 at t = 0.5 it gives 0.375 + 0.375 =
        // 0.75.
        return u * u * u * p0 + 3 * u * u * t * p1 + 3 * u * t * t * p2 + t * t * t * p3;
    }

    /**
     * The parameters in (0, 1) where the derivative of the cubic is zero.
     */
    private static double[] extremes(double p0, double p1, double p2, double p3) {
        // B'(t)/3 = a t^2 + b t + c
        double a = -p0 + 3 * p1 - 3 * p2 + p3;
        double b = 2 * (p0 - 2 * p1 + p2);
        double c = p1 - p0;
        java.util.ArrayList<Double> roots = new java.util.ArrayList<Double>();
        // With a near-zero quadratic term the derivative is linear, with one root. If b is also
        // near zero, the coordinate changes at a constant rate and has no interior turn.
        if (Math.abs(a) < 1e-12) {
            if (Math.abs(b) > 1e-12)
                roots.add(-c / b);
        } else {
            double d = b * b - 4 * a * c;
            // A negative discriminant means the derivative never vanishes, so the coordinate is
            // monotonic. A zero discriminant adds the same root twice, which only includes one
            // point twice.
            if (d >= 0) {
                double s = Math.sqrt(d);
                roots.add((-b + s) / (2 * a));
                roots.add((-b - s) / (2 * a));
            }
        }
        double[] result = new double[roots.size()];
        int n = 0;
        for (double t : roots) {
            // The caller counts t = 0 and t = 1 itself. The strict test also drops a NaN root.
            if (t > 0 && t < 1)
                result[n++] = t;
        }
        return java.util.Arrays.copyOf(result, n);
    }
}
