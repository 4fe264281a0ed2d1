package com.aspose.python.pdf.internal.imaging.internal.geometry;

import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;

/**
 * Plane geometry on points: distances, directions, line intersections and the corner sets that
 * path warping maps a rectangle onto. Angles are in radians, measured from the x axis towards the
 * y axis (atan2).
 */
public final class GeometryUtils {
    private GeometryUtils() {
    }

    public static double distance(FloatPoint a, FloatPoint b) {
        return Math.hypot(b.getX() - a.getX(), b.getY() - a.getY());
    }

    public static double distance(PointF a, PointF b) {
        return Math.hypot(b.getX() - a.getX(), b.getY() - a.getY());
    }

    public static float lineLength(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    /**
     * The direction from a to b.
     */
    public static double angle(FloatPoint a, FloatPoint b) {
        return Math.atan2(b.getY() - a.getY(), b.getX() - a.getX());
    }

    public static double angle(PointF a, PointF b) {
        return Math.atan2(b.getY() - a.getY(), b.getX() - a.getX());
    }

    /**
     * The point at the given distance from p in the given direction.
     */
    public static FloatPoint offsetPoint(FloatPoint p, double angle, double distance) {
        return new FloatPoint((float) (p.getX() + distance * Math.cos(angle)),
                (float) (p.getY() + distance * Math.sin(angle)));
    }

    public static FloatPoint offsetPoint(FloatPoint p, double angle, float distance) {
        return offsetPoint(p, angle, (double) distance);
    }

    public static PointF offsetPoint(PointF p, double angle, double distance) {
        return new PointF((float) (p.getX() + distance * Math.cos(angle)),
                (float) (p.getY() + distance * Math.sin(angle)));
    }

    /**
     * The crossing point of the line through a and b with the line through c and d, or null when
     * the lines are parallel.
     */
    public static FloatPoint intersect(FloatPoint a, FloatPoint b, FloatPoint c, FloatPoint d) {
        double d1x = b.getX() - a.getX(), d1y = b.getY() - a.getY();
        double d2x = d.getX() - c.getX(), d2y = d.getY() - c.getY();
        double den = d1x * d2y - d1y * d2x;
        if (Math.abs(den) < 1e-12) {
            return null;
        }
        double t = ((c.getX() - a.getX()) * d2y - (c.getY() - a.getY()) * d2x) / den;
        return new FloatPoint((float) (a.getX() + t * d1x), (float) (a.getY() + t * d1y));
    }

    public static PointF intersect(PointF a, PointF b, PointF c, PointF d) {
        FloatPoint p = intersect(new FloatPoint(a.getX(), a.getY()), new FloatPoint(b.getX(), b.getY()),
                new FloatPoint(c.getX(), c.getY()), new FloatPoint(d.getX(), d.getY()));
        return p == null ? null : new PointF(p.getX(), p.getY());
    }

    /**
     * Whether p, taken to lie on the line through a and b, lies between them.
     */
    public static boolean onSegment(FloatPoint a, FloatPoint b, FloatPoint p) {
        final double eps = 1e-4;
        return p.getX() >= Math.min(a.getX(), b.getX()) - eps && p.getX() <= Math.max(a.getX(), b.getX()) + eps
                && p.getY() >= Math.min(a.getY(), b.getY()) - eps && p.getY() <= Math.max(a.getY(), b.getY()) + eps;
    }

    public static boolean onSegment(PointF a, PointF b, PointF p) {
        return onSegment(new FloatPoint(a.getX(), a.getY()), new FloatPoint(b.getX(), b.getY()), new FloatPoint(p.getX(), p.getY()));
    }

    /**
     * The length of the polyline through count points starting at index start.
     */
    public static float pathLength(FloatPoint[] points, int start, int count) {
        double length = 0;
        for (int i = start + 1; i < start + count; i++) {
            length += distance(points[i - 1], points[i]);
        }
        return (float) length;
    }

    public static float pathLength(PointF[] points, int start, int count) {
        double length = 0;
        for (int i = start + 1; i < start + count; i++) {
            length += distance(points[i - 1], points[i]);
        }
        return (float) length;
    }

    /**
     * Whether b lies within tolerance of the line through a and c.
     */
    public static boolean isNearlyLinear(FloatPoint a, FloatPoint b, FloatPoint c, float tolerance) {
        return distanceToLine(a.getX(), a.getY(), b.getX(), b.getY(), c.getX(), c.getY()) <= tolerance;
    }

    public static boolean isStraight(PointF a, PointF b, PointF c, float tolerance) {
        return distanceToLine(a.getX(), a.getY(), b.getX(), b.getY(), c.getX(), c.getY()) <= tolerance;
    }

    private static double distanceToLine(double ax, double ay, double bx, double by, double cx, double cy) {
        double dx = cx - ax, dy = cy - ay;
        double len = Math.hypot(dx, dy);
        if (len == 0) {
            return Math.hypot(bx - ax, by - ay);
        }
        return Math.abs(dx * (by - ay) - dy * (bx - ax)) / len;
    }

    /**
     * Three corners of a parallelogram (upper left, upper right, lower left) completed with the
     * fourth (lower right = upper right + lower left - upper left).
     */
    public static FloatPoint[] quadToCubic(FloatPoint ul, FloatPoint ur, FloatPoint ll) {
        return new FloatPoint[]{ul, ur, ll,
                new FloatPoint(ur.getX() + ll.getX() - ul.getX(), ur.getY() + ll.getY() - ul.getY())};
    }

    public static PointF[] quadToCubic(PointF ul, PointF ur, PointF ll) {
        return new PointF[]{ul, ur, ll,
                new PointF(ur.getX() + ll.getX() - ul.getX(), ur.getY() + ll.getY() - ul.getY())};
    }

    /**
     * The corners given as upper left, upper right, lower left, lower right, in outline order:
     * upper left, upper right, lower right, lower left. Then [0]-[1] is the top edge, [1]-[2] the
     * right edge and [0]-[3] the left edge.
     */
    public static FloatPoint[] bezierControls(FloatPoint ul, FloatPoint ur, FloatPoint ll, FloatPoint lr) {
        return new FloatPoint[]{ul, ur, lr, ll};
    }

    public static PointF[] computeControlPoints(PointF ul, PointF ur, PointF ll, PointF lr) {
        return new PointF[]{ul, ur, lr, ll};
    }
}
