/*
 * Converts PointF arrays and points, and Point2 points, into FloatPoint values with the same X and
 * Y.
 */
package com.aspose.python.pdf.internal.imaging.internal.render4;

import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;

public final class PointConverter {
    private PointConverter()
    {
    }
    
    /**
     * Returns null for a null array. Otherwise it builds a new array of the same length,
     * converting each element in order. A null element would reach toPoint.
     */
    public static FloatPoint[] toPoints(PointF[]pts)
    {
        FloatPoint[] points = null;
        if (pts != null)
        {
            points = new FloatPoint[pts.length];
            for (int i = 0; i < pts.length; i++)
            {
                points[i] = toPoint(pts[i]);
            }
        }
        return points;
    }
    
    public static FloatPoint toPoint(PointF pt)
    {
        return new FloatPoint(pt.getX(), pt.getY());
    }
    
    public static FloatPoint toPointF(Point2 pt)
    {
        return new FloatPoint(pt.getX(), pt.getY());
    }
}
