/*
 * Converts an array of floating-point points to integer points of the same length and order,
 * rounding each through Point2.round; an empty array gives an empty one.
 */
package com.aspose.python.pdf.internal.imaging.internal.converters;

import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;

/**
 * Floating-point points as integer points, each rounded to the nearest.
 */
public final class PointConverter {
    private PointConverter() {
    }

    public static Point2[] convert(PointF[] points) {
        Point2[] result = new Point2[points.length];
        for (int i = 0; i < points.length; i++) {
            result[i] = Point2.round(points[i]);
        }
        return result;
    }
}
