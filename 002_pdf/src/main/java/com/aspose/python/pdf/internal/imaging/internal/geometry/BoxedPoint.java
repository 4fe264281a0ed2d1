/*
 * Holds a point's two coordinates as Number values, keeping the wrapper type each source
 * coordinate boxes to. It also converts arrays of four point types into BoxedPoint arrays. All
 * four converters work the same way: a null array gives null, otherwise they return a new array of
 * the same length with one point for each element, in order. Comparison goes through isSameAs, and
 * sameAs is an alias for it.
 */
package com.aspose.python.pdf.internal.imaging.internal.geometry;

import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;
import com.aspose.python.pdf.internal.imaging.internal.stroking.IntPoint;

/**
 * A point whose coordinates keep their number type, so that integer and floating-point point
 * arrays go through one path-building routine.
 */
public final class BoxedPoint {
    private final Number x;
    private final Number y;

    public BoxedPoint(Number x, Number y) {
        this.x = x;
        this.y = y;
    }

    public Number getX() {
        return x;
    }

    public Number getY() {
        return y;
    }

    /**
     * Same coordinates, compared as floats.
     */
    public boolean isSameAs(BoxedPoint other) {
        // Comparing floatValue lets points boxed from different number types match. For example,
        // Integer 3 and Float 3.0f are equal here, though Number.equals would differ. A null other
        // gives false, and a NaN coordinate never matches.
        return other != null && x.floatValue() == other.x.floatValue() && y.floatValue() == other.y.floatValue();
    }

    public boolean sameAs(BoxedPoint other) {
        return isSameAs(other);
    }

    /**
     * An empty array gives an empty array; each coordinate is autoboxed from whatever getX and
     * getY return.
     */
    public static BoxedPoint[] of(FloatPoint[] points) {
        if (points == null) {
            return null;
        }
        BoxedPoint[] r = new BoxedPoint[points.length];
        for (int i = 0; i < points.length; i++) {
            r[i] = new BoxedPoint(points[i].getX(), points[i].getY());
        }
        return r;
    }

    public static BoxedPoint[] of(IntPoint[] points) {
        if (points == null) {
            return null;
        }
        BoxedPoint[] r = new BoxedPoint[points.length];
        for (int i = 0; i < points.length; i++) {
            r[i] = new BoxedPoint(points[i].getX(), points[i].getY());
        }
        return r;
    }

    public static BoxedPoint[] toPoints(PointF[] points) {
        if (points == null) {
            return null;
        }
        BoxedPoint[] r = new BoxedPoint[points.length];
        for (int i = 0; i < points.length; i++) {
            r[i] = new BoxedPoint(points[i].getX(), points[i].getY());
        }
        return r;
    }

    public static BoxedPoint[] toPoints(Point2[] points) {
        if (points == null) {
            return null;
        }
        BoxedPoint[] r = new BoxedPoint[points.length];
        for (int i = 0; i < points.length; i++) {
            r[i] = new BoxedPoint(points[i].getX(), points[i].getY());
        }
        return r;
    }
}
