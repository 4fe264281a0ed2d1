package com.aspose.python.barcode.internal.geometry3;

import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics.IntPoint;

/**
 * A point whose coordinates are kept as given, int or float, so code that takes either kind of
 * point can share one path. getX/getY return the stored numbers (Integer or Float).
 */
public final class PointConverter {
    private final Number x;
    private final Number y;

    private PointConverter(Number x, Number y) {
        this.x = x;
        this.y = y;
    }

    public Number getX() {
        return x;
    }

    public Number getY() {
        return y;
    }

    public boolean equalsPoint(PointConverter other) {
        return other != null && x.floatValue() == other.x.floatValue() && y.floatValue() == other.y.floatValue();
    }

    public static PointConverter fromPoint(IntPoint point) {
        return new PointConverter(point.getX(), point.getY());
    }

    public static PointConverter fromPointF(FloatPoint point) {
        return new PointConverter(point.getX(), point.getY());
    }

    public static PointConverter[] fromArray(IntPoint[] points) {
        if (points == null) {
            return null;
        }
        PointConverter[] result = new PointConverter[points.length];
        for (int i = 0; i < points.length; i++) {
            result[i] = fromPoint(points[i]);
        }
        return result;
    }

    public static PointConverter[] fromArray(FloatPoint[] points) {
        if (points == null) {
            return null;
        }
        PointConverter[] result = new PointConverter[points.length];
        for (int i = 0; i < points.length; i++) {
            result[i] = fromPointF(points[i]);
        }
        return result;
    }

    /**
     * The coordinates truncated toward zero.
     */
    public static IntPoint toPoint(PointConverter point) {
        return new IntPoint(point.x.intValue(), point.y.intValue());
    }

    /**
     * The coordinates rounded to the nearest integer.
     */
    public static IntPoint toRoundedPoint(PointConverter point) {
        return new IntPoint(Math.round(point.x.floatValue()), Math.round(point.y.floatValue()));
    }

    public static FloatPoint toPointF(PointConverter point) {
        return new FloatPoint(point.x.floatValue(), point.y.floatValue());
    }
}
