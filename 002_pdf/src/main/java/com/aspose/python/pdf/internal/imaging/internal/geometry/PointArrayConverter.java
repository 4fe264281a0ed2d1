package com.aspose.python.pdf.internal.imaging.internal.geometry;

import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;

/**
 * Converts the integer points of metafile records to float points.
 */
public final class PointArrayConverter {

    private PointArrayConverter() {
    }

    public static PointF toPoint(Point2 point) {
        return new PointF(point.getX(), point.getY());
    }

    public static PointF[] toPoints(Point2[] points) {
        PointF[] result = new PointF[points.length];
        for (int i = 0; i < points.length; i++) {
            result[i] = toPoint(points[i]);
        }
        return result;
    }

    /**
     * Converts each group of a poly-polyline or poly-polygon record.
     */
    public static PointF[][] toPointGroups(Point2[][] groups) {
        PointF[][] result = new PointF[groups.length][];
        for (int i = 0; i < groups.length; i++) {
            result[i] = toPoints(groups[i]);
        }
        return result;
    }
}
