/*
 * Adds up the lengths of a path's line, closing and cubic segments as processPath reports them,
 * then converts the total from points to pixels. Between hooks it keeps the pen position, the last
 * move point and the running sum.
 */
package com.aspose.python.pdf.internal.geometry2;

import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegList;
import com.aspose.python.pdf.internal.html.drawing.Unit;
import com.aspose.python.pdf.internal.html.drawing.UnitType;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.pathprocessing.PathSegListener;

/**
 * Measure SVG path length.
 */
public class PathLengthMeasurer extends PathSegListener
{
    /**
     * Pen position: the end of the last segment, which is where the next segment starts.
     */
    private PointF startPoint;
    /**
     * Set only on a move, so a close measures back to the most recent move point.
     */
    private PointF currentPoint;
    private double length;

    public PathLengthMeasurer()
    {
        startPoint = new PointF();
        currentPoint = new PointF();
    }

    /**
     * Measure the length of the given path.
     *
     * @param path
     *            Given path
     * @return Path length in pixels.
     */
    public float getPathLength(SVGPathSegList path)
    {
        // Reset so that a reused measurer does not carry over the sum from an earlier path.
        length = 0;
        processPath(path);
        return (float)Unit.fromPoints(length).getValue(UnitType.PX);
    }

    @Override
    protected void onMoveTo(PointF point)
    {
        point.copyTo(startPoint);
        point.copyTo(currentPoint);
    }

    @Override
    protected void onLineTo(PointF point)
    {
        // A line from (0,0) to (3,4) adds 5.
        length += GeometryUtils.pointDistance(startPoint.copy(), point.copy());
        point.copyTo(startPoint);
    }

    @Override
    protected void onClosePath()
    {
        length += GeometryUtils.pointDistance(startPoint.copy(), currentPoint.copy());
        currentPoint.copyTo(startPoint);
    }

    @Override
    protected void onCurveTo(PointF point1, PointF point2, PointF point3)
    {
        length += GeometryUtils.bezierLength(startPoint.copy(), point1.copy(), point2.copy(), point3.copy());
        point3.copyTo(startPoint);
    }
}
