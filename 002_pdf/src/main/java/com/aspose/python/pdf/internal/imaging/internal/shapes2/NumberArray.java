package com.aspose.python.pdf.internal.imaging.internal.shapes2;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;

/**
 * A polyline segment of a figure: its points are joined by straight lines in order.
 */
public class NumberArray extends ContainerNode
{
    private final ObjectList<FloatPoint> points = new ObjectList<FloatPoint>();

    /**
     * Initializes a new instance of the NumberArray class with no points.
     */
    public NumberArray()
    {
    }

    /**
     * Initializes a new instance of the NumberArray class with copies of the points.
     */
    public NumberArray(FloatPoint[] points)
    {
        for (FloatPoint point : points)
        {
            this.points.add(point.copy());
        }
    }

    /**
     * Initializes a new instance of the NumberArray class from x, y coordinate pairs.
     */
    public NumberArray(float[] coordinates)
    {
        for (int i = 0; i + 1 < coordinates.length; i += 2)
        {
            this.points.add(new FloatPoint(coordinates[i], coordinates[i + 1]));
        }
    }

    /**
     * Gets the live list of the points.
     */
    public ObjectList<FloatPoint> getPoints()
    {
        return this.points;
    }

    public ObjectList<FloatPoint> getItems()
    {
        return this.points;
    }

    @Override
    public void accept(ElementVisitor visitor)
    {
        if (isEnabled())
        {
            visitor.visitNumberArray(this);
        }
    }

    @Override
    public void computeBounds(FloatPoint[] minPoint, FloatPoint[] maxPoint, Matrix2 transform)
    {
        for (FloatPoint point : this.points)
        {
            FloatPoint p = transform != null ? transform.transform(point) : point;
            minPoint[0] = new FloatPoint(Math.min(minPoint[0].getX(), p.getX()), Math.min(minPoint[0].getY(), p.getY()));
            maxPoint[0] = new FloatPoint(Math.max(maxPoint[0].getX(), p.getX()), Math.max(maxPoint[0].getY(), p.getY()));
        }
    }

    @Override
    public void transform(Matrix2 matrix)
    {
        for (int i = 0; i < this.points.size(); i++)
        {
            this.points.set(i, matrix.transform(this.points.get(i)));
        }
    }
}
