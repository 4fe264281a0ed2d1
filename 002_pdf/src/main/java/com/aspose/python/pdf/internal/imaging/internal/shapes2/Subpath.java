package com.aspose.python.pdf.internal.imaging.internal.shapes2;

import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;

/**
 * A figure of a path: a run of connected segments (NumberArray polylines and BezierSegment2
 * curves), open or closed. A ContentGroup holds the figures of one path.
 */
public class Subpath extends ElementGroup
{
    private boolean closed;

    /**
     * Initializes a new instance of the Subpath class, an empty open figure.
     */
    public Subpath()
    {
    }

    /**
     * Creates a figure of one polyline through the points.
     */
    public static Subpath fromPoints(FloatPoint[] points, boolean closed)
    {
        Subpath path = new Subpath();
        path.setPoints(points);
        path.setClosed(closed);
        return path;
    }

    /**
     * Creates a closed figure of the rectangle's four corners, clockwise from the top left.
     */
    public static Subpath fromRect(RectangleF rect)
    {
        Subpath path = new Subpath();
        path.addRect(rect);
        return path;
    }

    /**
     * Gets whether the last point is joined back to the first.
     */
    public boolean isClosed()
    {
        return this.closed;
    }

    public void setClosed(boolean value)
    {
        this.closed = value;
    }

    /**
     * Adds a segment node (NumberArray, BezierSegment2...) at the end of the figure.
     */
    public void addSegment(ContainerNode segment)
    {
        add(segment);
    }

    /**
     * Replaces the segments with one polyline through the points.
     */
    public void setPoints(FloatPoint[] points)
    {
        clear();
        add(new NumberArray(points));
    }

    /**
     * Adds a straight line from start to end.
     */
    public void addLine(FloatPoint start, FloatPoint end)
    {
        add(new NumberArray(new FloatPoint[]{start, end}));
    }

    /**
     * Adds a polyline through the points.
     */
    public void addLines(FloatPoint[] points)
    {
        add(new NumberArray(points));
    }

    /**
     * Adds the polygon's points as a polyline and closes the figure.
     */
    public void addPolygon(FloatPoint[] points)
    {
        add(new NumberArray(points));
        this.closed = true;
    }

    /**
     * Adds the rectangle's corners as a polyline, clockwise from the top left, and closes the
     * figure.
     */
    public void addRect(RectangleF rect)
    {
        addPolygon(new FloatPoint[]{
                new FloatPoint(rect.getLeft(), rect.getTop()),
                new FloatPoint(rect.getRight(), rect.getTop()),
                new FloatPoint(rect.getRight(), rect.getBottom()),
                new FloatPoint(rect.getLeft(), rect.getBottom())});
    }

    /**
     * Adds one cubic curve: start, two control points and end.
     */
    public void addBezier(FloatPoint[] points)
    {
        add(new BezierSegment2(points));
    }

    /**
     * Adds a run of cubic curves: the first point, then three points for each curve, each curve
     * starting at the end of the one before. Points that make no whole curve are left out.
     */
    public void addBeziers(FloatPoint[] points)
    {
        for (int i = 0; i + 3 < points.length; i += 3)
        {
            add(new BezierSegment2(points[i], points[i + 1], points[i + 2], points[i + 3]));
        }
    }

    /**
     * Gets the number of points of the segments: a polyline's points, four for a curve.
     */
    public int getPointCount()
    {
        int count = 0;
        for (int i = 0; i < getCount(); i++)
        {
            ContainerNode node = getItem(i);
            if (node instanceof NumberArray)
            {
                count += ((NumberArray) node).getPoints().size();
            }
            else if (node instanceof BezierSegment2)
            {
                count += 4;
            }
        }
        return count;
    }

    @Override
    public void accept(ElementVisitor visitor)
    {
        if (!isEnabled())
        {
            return;
        }
        visitor.visitSubpath(this);
        super.accept(visitor);
        visitor.endSubpath(this);
    }
}
