/*
 * Keeps a polyline's points and derives its axis-aligned bounds from them in one min/max pass.
 */
package com.aspose.python.pdf.internal.imaging.internal.elements;

import com.aspose.python.pdf.internal.imaging.internal.shapes2.ShapeElement;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;

/**
 * An open polyline of the scene (serialization8.BasicTypeSerializers registers it with the scene
 * serializer): its points, and their bounds.
 */
public class PolyLine extends ShapeElement
{
    /**
     * Starts empty so getBounds works before any points are given; the constructor stores the
     * caller's array itself.
     */
    private FloatPoint[] points = new FloatPoint[0];

    public PolyLine()
    {
    }

    public PolyLine(FloatPoint[] points)
    {
        this.points = points;
    }

    @Override
    public RectangleF getBounds()
    {
        // With no points the sentinels below would give an inverted rectangle, so an empty one is
        // returned instead.
        if (points.length == 0)
            return new RectangleF();
        // The opposite extremes make the first point set all four edges; e.g. points (1,5) and
        // (3,2) give left 1, top 2, width 2, height 3.
        float left = Float.MAX_VALUE, top = Float.MAX_VALUE, right = -Float.MAX_VALUE, bottom = -Float.MAX_VALUE;
        for (FloatPoint point : points)
        {
            left = Math.min(left, point.getX());
            top = Math.min(top, point.getY());
            right = Math.max(right, point.getX());
            bottom = Math.max(bottom, point.getY());
        }
        return new RectangleF(left, top, right - left, bottom - top);
    }
}
