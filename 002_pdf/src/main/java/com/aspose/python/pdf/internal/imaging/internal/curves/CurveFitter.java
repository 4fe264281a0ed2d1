package com.aspose.python.pdf.internal.imaging.internal.curves;

import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;

import java.awt.geom.FlatteningPathIterator;
import java.awt.geom.Path2D;
import java.awt.geom.PathIterator;

/**
 * Fits a smooth curve through points: the cardinal spline of the given tension (0 gives straight
 * lines, 0.5 the usual curve of a GDI+ curve), as cubic Bezier curves. The tangent at a point is
 * tension times the chord between its neighbours; an open curve takes the missing neighbour at
 * its ends from the end point itself, a closed curve wraps around to the first point.
 */
public final class CurveFitter {
    /**
     * The distance a flattened curve may stray from the curve.
     */
    private static final double FLATNESS = 0.25;

    private CurveFitter() {
    }

    /**
     * The curve as Bezier points: the first point, then three points (two control points and the
     * end) per curve, one curve between each pair of points (and back to the first when closed).
     */
    public static FloatPoint[] fit(FloatPoint[] points, boolean closed, float tension) {
        int n = points.length;
        if (n < 2) {
            return points.clone();
        }

        int count = closed ? n : n - 1;
        FloatPoint[] result = new FloatPoint[count * 3 + 1];
        result[0] = points[0];
        float k = tension / 3F;
        for (int i = 0; i < count; i++) {
            FloatPoint p0 = point(points, i - 1, closed);
            FloatPoint p1 = points[i];
            FloatPoint p2 = points[(i + 1) % n];
            FloatPoint p3 = point(points, i + 2, closed);
            result[i * 3 + 1] = new FloatPoint(p1.getX() + k * (p2.getX() - p0.getX()), p1.getY() + k * (p2.getY() - p0.getY()));
            result[i * 3 + 2] = new FloatPoint(p2.getX() - k * (p3.getX() - p1.getX()), p2.getY() - k * (p3.getY() - p1.getY()));
            result[i * 3 + 3] = p2;
        }
        return result;
    }

    /**
     * The curve as points along it (the Bezier curves of fit flattened), for a polyline.
     */
    public static FloatPoint[] fitPoints(FloatPoint[] points, boolean closed, float tension) {
        FloatPoint[] bezier = fit(points, closed, tension);
        if (bezier.length < 4) {
            return bezier;
        }

        Path2D.Float path = new Path2D.Float();
        path.moveTo(bezier[0].getX(), bezier[0].getY());
        for (int i = 1; i + 2 < bezier.length; i += 3) {
            path.curveTo(bezier[i].getX(), bezier[i].getY(), bezier[i + 1].getX(), bezier[i + 1].getY(), bezier[i + 2].getX(), bezier[i + 2].getY());
        }

        java.util.List<FloatPoint> result = new java.util.ArrayList<FloatPoint>();
        float[] c = new float[6];
        for (PathIterator it = new FlatteningPathIterator(path.getPathIterator(null), FLATNESS); !it.isDone(); it.next()) {
            it.currentSegment(c);
            result.add(new FloatPoint(c[0], c[1]));
        }
        return result.toArray(new FloatPoint[0]);
    }

    /**
     * The point at index i; past either end of an open curve, the end point itself.
     */
    private static FloatPoint point(FloatPoint[] points, int i, boolean closed) {
        int n = points.length;
        if (closed) {
            return points[((i % n) + n) % n];
        }
        return points[Math.max(0, Math.min(n - 1, i))];
    }
}
