/*
 * Walks an SVG path, keeping a running length in points, and reports the point where that running
 * length first reaches a target given in pixels. Each segment hook adds its length and
 * interpolates inside the segment if the sum has passed the target. It then moves the pen and
 * checks for an exact hit at the segment end. Only the first point found is kept.
 */
package com.aspose.python.pdf.internal.geometry2;

import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGPoint;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegList;
import com.aspose.python.pdf.internal.html.drawing.Unit;
import com.aspose.python.pdf.internal.html.drawing.UnitType;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.pathprocessing.PathSegListener;

/**
 * Find point on SVG path defined by path length.
 */
public class PathPointFinder
    extends PathSegListener
{
    private PointF startPoint;
    private PointF currentPoint;
    private double accumulatedLength;
    private double targetLength;
    /**
     * Null until the target is reached; once set, every capture check is skipped.
     */
    private SVGPoint resultPoint;

    public PathPointFinder()
    {
        startPoint = new PointF();
        currentPoint = new PointF();
    }

    /**
     * Find point on given path at {@code length} distance.
     *
     * @param path
     *            Path
     * @param length
     *            Distance in pixels from the beginning of path
     * @return {@link SVGPoint} on {@code path} at {@code length} distance.
     */
    public SVGPoint findPointAtLength(SVGPathSegList path, double length)
    {
        // An empty list yields a default point without running the listener.
        if (path.getLength() == 0)
        {
            return new SVGPoint();
        }

        // Segment lengths are summed in points, so the target is converted to points to match.
        targetLength = Unit.fromPixels(length).getValue(UnitType.PT);
        accumulatedLength = 0;
        resultPoint = null;
        processPath(path);

        // If the target is never reached, as when it exceeds the whole path length, the pen
        // position at the end of the path is returned.
        return resultPoint != null
            ? resultPoint
            : new SVGPoint(
                (float)Unit.fromPoints(startPoint.getX()).getValue(UnitType.PX),
                (float)Unit.fromPoints(startPoint.getY()).getValue(UnitType.PX));
    }

    @Override
    protected void onMoveTo(PointF point)
    {
        point.copyTo(startPoint);
        point.copyTo(currentPoint);
        // A target of 0 is matched here, because the sum is still 0 after the first move, so the
        // result is the move point.
        captureEndPoint();
    }

    @Override
    protected void onLineTo(PointF point)
    {
        double segLength = GeometryUtils.pointDistance(startPoint.copy(), point.copy());
        accumulatedLength += segLength;

        // Must run before the pen moves, because it needs the segment start.
        captureLinePoint(startPoint.copy(), point.copy(), segLength);

        point.copyTo(startPoint);
        captureEndPoint();
    }

    @Override
    protected void onClosePath()
    {
        double segLength = GeometryUtils.pointDistance(startPoint.copy(), currentPoint.copy());
        accumulatedLength += segLength;

        captureLinePoint(startPoint.copy(), currentPoint.copy(), segLength);

        currentPoint.copyTo(startPoint);
        captureEndPoint();
    }

    @Override
    protected void onCurveTo(PointF point1, PointF point2, PointF point3)
    {
        double segLength = GeometryUtils.bezierLength(startPoint.copy(), point1.copy(), point2.copy(), point3.copy());
        accumulatedLength += segLength;

        captureCurvePoint(startPoint.copy(), point1.copy(), point2.copy(), point3.copy(), segLength);

        point3.copyTo(startPoint);
        captureEndPoint();
    }

    private void captureEndPoint()
    {
        // Exact equality catches a target that falls right on a segment end, where the strict
        // checks below do not fire.
        if (accumulatedLength == targetLength && resultPoint == null)
        {
            resultPoint = new SVGPoint(
                (float)Unit.fromPoints(startPoint.getX()).getValue(UnitType.PX),
                (float)Unit.fromPoints(startPoint.getY()).getValue(UnitType.PX));
        }
    }

    private void captureCurvePoint(PointF startPoint, PointF point1, PointF point2, PointF point3, double segLength)
    {
        if (accumulatedLength > targetLength && resultPoint == null)
        {
            // t is the share of this curve's length needed to reach the target, used directly as
            // the Bezier parameter. With 6 pt before the curve, a 10 pt curve and a target of 8
            // pt, t = 0.2.
            double t = (targetLength - (accumulatedLength - segLength)) / segLength,
                   x = GeometryUtils.cubicBezier(startPoint.getX(), point1.getX(), point2.getX(), point3.getX(), t),
                   y = GeometryUtils.cubicBezier(startPoint.getY(), point1.getY(), point2.getY(), point3.getY(), t);
            resultPoint = new SVGPoint(
                (float)Unit.fromPoints(x).getValue(UnitType.PX),
                (float)Unit.fromPoints(y).getValue(UnitType.PX));
        }
    }

    private void captureLinePoint(PointF startPoint, PointF point, double segLength)
    {
        if (accumulatedLength > targetLength && resultPoint == null)
        {
            // Distance from the segment start to the target. With 6 pt before, a 10 pt line from
            // (0,0) to (10,0) and a target of 9 pt, remain is 3 and the point is (3,0).
            double remain =  targetLength - (accumulatedLength - segLength);
            double y = startPoint.getY() + remain * (point.getY() - startPoint.getY()) / segLength;
            double x = startPoint.getX() + remain * (point.getX() - startPoint.getX()) / segLength;

            resultPoint = new SVGPoint(
                (float)Unit.fromPoints(x).getValue(UnitType.PX),
                (float)Unit.fromPoints(y).getValue(UnitType.PX));
        }
    }
}
