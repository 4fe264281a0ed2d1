/*
 * Collects path geometry from visitor callbacks into one GraphicsPath per group, which callers
 * read through getContext after the group ends. beginGroup must come first, since the other
 * callbacks add to the path it creates, and each new group replaces the path before it.
 */
package com.aspose.python.pdf.internal.render;

import com.aspose.python.pdf.internal.curves.CurveShape;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ElementVisitor;
import com.aspose.python.pdf.internal.foundation.rendering.GroupNode;
import com.aspose.python.pdf.internal.curves.PathNode;
import com.aspose.python.pdf.internal.curves.PolylineNode;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.gradient.GraphicsPath;
import com.aspose.python.pdf.internal.ms.System.MathHelper;

public class PathRenderer extends ElementVisitor
{
    /**
     * Null until beginGroup; subclasses swap it through setContext.
     */
    private GraphicsPath context;

    @Override
    public void beginGroup(GroupNode data)
    {
        this.context = new GraphicsPath(data.getPathData());
    }

    @Override
    public void beginPath(PathNode data)
    {
        // Needs beginGroup to have set the path, because context starts as null.
        this.context.markDirty();
    }

    @Override
    public void endPath(PathNode data)
    {
        // The current figure is closed only for paths flagged as closed.
        if (data.isClosed())
        {
            this.context.closeFigure();
        }
    }

    @Override
    public void drawPolyline(PolylineNode data)
    {
        // Example: the points (3, 4), (3, 4), (3, 4) all coincide, so the last becomes (3.5, 4)
        // and the polyline gets a nonzero length. Lists with fewer than two points pass through
        // unchanged.
        PointF replacer;
        boolean sameLocation = true;
        PointF[] points = data.getPoints().toArray(new PointF[0]);
        if (points != null && points.length > 1)
        {
            PointF first = points[0].copy();
            for (int i = 1; i < points.length; ++i)
            {
                if (PointF.isNotEqual(first, points[i]))
                {
                    sameLocation = false;
                    break;
                }
            }
            if (sameLocation)
            {
                // all points coincide: the last one is moved half a unit to the right
                replacer = new PointF(first.getX() + 0.5f, first.getY());
                points[points.length - 1] = replacer;
            }
        }
        this.context.appendPolyline(points);
    }

    @Override
    public void drawCurve(CurveShape data)
    {
        // When the start point, both control points and the end point are equal after each
        // coordinate is rounded to two decimals, a straight line from start to end is appended
        // instead of a Bezier. For example, start (1.001, 2), controls (1.004, 2) and end (1.0, 2)
        // all round to (1.0, 2).
        if (MathHelper.round(data.getSegment().getStart().getX(), 2) == MathHelper.round(data.getSegment().getControl1().getX(), 2) && MathHelper.round(data.getSegment().getStart().getY(), 2) == MathHelper.round(data.getSegment().getControl1().getY(), 2) && MathHelper.round(data.getSegment().getControl1().getX(), 2) == MathHelper.round(data.getSegment().getControl2().getX(), 2) && MathHelper.round(data.getSegment().getControl1().getY(), 2) == MathHelper.round(data.getSegment().getControl2().getY(), 2) && MathHelper.round(data.getSegment().getControl2().getX(), 2) == MathHelper.round(data.getSegment().getEnd().getX(), 2) && MathHelper.round(data.getSegment().getControl2().getY(), 2) == MathHelper.round(data.getSegment().getEnd().getY(), 2))
        {
            this.context.appendLine(data.getSegment().getStart().copy(), data.getSegment().getEnd().copy());
        }
        else
        {
            this.context.appendBezier(data.getSegment().getStart().copy(), data.getSegment().getControl1().copy(), data.getSegment().getControl2().copy(), data.getSegment().getEnd().copy());
        }
    }

    public GraphicsPath getContext()
    {
        return this.context;
    }

    protected void setContext(GraphicsPath value)
    {
        this.context = value;
    }
}
