/*
 * Converts integer points into the floating-point types used by the stroking and color-model code.
 */
package com.aspose.python.pdf.internal.imaging.internal.geometry3;

import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;

public final class PointUtils {

    private PointUtils() {
    }

    public static FloatPoint toPoint(Point2 point) {
        return new FloatPoint(point.getX(), point.getY());
    }

    /**
     * The result has one more element than the input. The cloned start point sits at index 0 and
     * input point i is at i+1, so two points give three entries.
     */
    public static PointF[] toPoints(Point2[] points, PointF start) {
        PointF[] result = new PointF[points.length + 1];
        result[0] = start.Clone();
        for (int i = 0; i < points.length; i++) {
            result[i + 1] = new PointF(points[i].getX(), points[i].getY());
        }
        return result;
    }
}
