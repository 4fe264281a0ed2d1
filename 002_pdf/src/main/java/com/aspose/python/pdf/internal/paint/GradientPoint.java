package com.aspose.python.pdf.internal.paint;

import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;

/**
 * A gradient end point given either in whole (Point2) or fractional (PointF) coordinates.
 */
public final class GradientPoint {
    private final float x;
    private final float y;

    private GradientPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public static GradientPoint fromPoint(Point2 point) {
        return new GradientPoint(point.getX(), point.getY());
    }

    public static GradientPoint fromPointF(PointF point) {
        return new GradientPoint(point.getX(), point.getY());
    }

    /** The point rounded to whole coordinates. */
    public static Point2 getWorkspacePoint(GradientPoint point) {
        return new Point2(Math.round(point.x), Math.round(point.y));
    }

    /** The point truncated to whole coordinates. */
    public static Point2 getRelativePoint(GradientPoint point) {
        return new Point2((int) point.x, (int) point.y);
    }

    public static PointF getPointF(GradientPoint point) {
        return new PointF(point.x, point.y);
    }
}
