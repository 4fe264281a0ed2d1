/*
 * Turns a path element's points into a point sequence with smooth control points inserted, and
 * hands it to the graphic context and the path context. renderElement picks the relative builder,
 * which offsets points from the start of their segment, or the absolute builder, which copies
 * them. Both builders begin at the current point and place a reflected control point at index 1
 * and after each segment end. computeControlPoint makes each reflection from entries already
 * written, so entries must be filled in order. The last built point becomes the new current point.
 */
package com.aspose.python.pdf.internal.imaging.internal.drawingops;

import com.aspose.python.pdf.internal.collections.PointList;
import com.aspose.python.pdf.internal.dom.OdfElement;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.elements.PathElement;
import com.aspose.python.pdf.internal.imaging.internal.rendering.GraphicContext2;
import com.aspose.python.pdf.internal.imaging.internal.rendering.OdfElementExporter;
import com.aspose.python.pdf.internal.imaging.internal.rendering.PathContext;
import com.aspose.python.pdf.internal.imaging.internal.state.DrawingState;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

public class BezierCurveBuilder extends OdfElementExporter {
    @Override
    protected void renderElement(GraphicContext2 graphicContext, OdfElement element) {
        PathElement pathElement = TypeChecks.as(element, PathElement.class);
        if (pathElement == null)
            return;
        PointF[] points = pathElement.getPoints();
        PathContext pathContext = graphicContext.getContext();
        DrawingState graphicsState = pathContext.getGraphicsState();
        // Taken as a fresh copy of the graphics state's point; it becomes entry 0 of the result.
        PointF currentPoint = new PointF((graphicsState.getCurrentPoint().getX()), (graphicsState.getCurrentPoint().getY()));
        PointF[] curvePoints;
        // Relative points are offset from the start of their segment; absolute points are copied
        // as given.
        if (!pathElement.isAbsolute()) {
            curvePoints = buildCurvePoints(currentPoint, points, graphicContext.getPoints());
        } else {
            curvePoints = buildFilledCurvePoints(currentPoint, points, graphicContext.getPoints());
        }
        // With no input points the builders return only the start point (length 1), so the
        // contexts and the current point stay unchanged.
        if (curvePoints.length > 1) {
            graphicContext.setPoints(curvePoints);
            pathContext.setPathPoints(curvePoints);
            // The next element continues from the last built point.
            graphicsState.setCurrentPoint(curvePoints[curvePoints.length - 1]);
        }
    }

    /**
     * The array length is n*3/2+1 for n input points; e.g. n=4 gives 7 slots: the start, the start
     * control point, then the inputs with one reflected control point inserted after the segment
     * end at index 3.
     */
    private static PointF[] buildCurvePoints(PointF currentPoint, PointF[] controlPoints, PointF[] previousPoints) {
        // The array is created pre-filled so that CloneTo has targets to copy into.
        PointF[] resultPoints = (PointF[]) SystemArray.toJavaArray(SystemArray.createInstance(TypeChecks.typeOf(PointF.class),
                controlPoints.length * 3 / 2 + 1));
        currentPoint.CloneTo(resultPoints[0]);
        if (controlPoints.length == 0)
            return resultPoints;
        // Index 1 reflects the previous element's second-to-last point across its last one, so the
        // curve leaves smoothly; e.g. a previous element ending (0,0),(2,1) gives (4,2). With
        // fewer than two previous points an empty point is used instead.
        if (previousPoints != null && previousPoints.length > 1) {
            PointList<PointF> pointList = SystemArray.asList(previousPoints);
            PointF startControlPoint = computeControlPoint(pointList, previousPoints.length);
            resultPoints[1] = startControlPoint;
        } else {
            resultPoints[1] = PointF.getEmpty();
        }
        // Origin for relative points; it moves to each segment end, and it is a clone so the
        // caller's point is not changed.
        PointF start = currentPoint.Clone();
        int pointIndex = 2;
        for (int i = 0; i < controlPoints.length; i++) {
            PointF absolutePoint = controlPoints[i].Clone();
            // E.g. start (10,10) and relative (1,2) give (11,12).
            absolutePoint = new PointF((absolutePoint.getX() + start.getX()), (absolutePoint.getY() + start.getY()));
            resultPoints[pointIndex] = absolutePoint;
            // After each segment end point, insert the reflected first control point of the next segment.
            if (i > 0 && pointIndex % 3 == 0 &&
                pointIndex < resultPoints.length - 1) {
                // From here on, relative points are measured from this segment end.
                absolutePoint.CloneTo(start);
                pointIndex++;
                PointList<PointF> pointList = SystemArray.asList(resultPoints);
                PointF nextControlPoint = computeControlPoint(pointList, pointIndex);
                resultPoints[pointIndex] = nextControlPoint;
            }
            pointIndex++;
        }
        return resultPoints;
    }

    private static PointF[] buildFilledCurvePoints(PointF currentPoint, PointF[] controlPoints, PointF[] previousPoints) {
        PointF[] resultPoints = (PointF[]) SystemArray.toJavaArray(SystemArray.createInstance(TypeChecks.typeOf(PointF.class),
                controlPoints.length * 3 / 2 + 1));
        currentPoint.CloneTo(resultPoints[0]);
        if (controlPoints.length == 0)
            return resultPoints;
        // Same start control point rule as in the relative builder.
        if (previousPoints != null && previousPoints.length > 1) {
            PointList<PointF> pointList = SystemArray.asList(previousPoints);
            PointF startControlPoint = computeControlPoint(pointList, previousPoints.length);
            resultPoints[1] = startControlPoint;
        } else {
            resultPoints[1] = PointF.getEmpty();
        }
        int pointIndex = 2;
        for (int i = 0; i < controlPoints.length; i++) {
            // Absolute points are copied into the pre-filled slots with no offset.
            controlPoints[i].CloneTo(resultPoints[pointIndex]);
            if (i > 0 && pointIndex % 3 == 0 &&
                pointIndex < resultPoints.length - 1) {
                pointIndex++;
                PointList<PointF> pointList = SystemArray.asList(resultPoints);
                PointF nextControlPoint = computeControlPoint(pointList, pointIndex);
                resultPoints[pointIndex] = nextControlPoint;
            }
            pointIndex++;
        }
        return resultPoints;
    }

    // Reflects the point two positions before index across the point just before it.
    private static PointF computeControlPoint(PointList<PointF> points, int index) {
        // Requires index >= 2. E.g. entries (1,1) then (3,2) give delta (2,1) and result (5,3).
        int beforeIndex = index - 2;
        PointF beforeBeforePoint = points.get_Item(beforeIndex);
        PointF beforePoint = points.get_Item(beforeIndex + 1);
        float deltaX = beforePoint.getX() - beforeBeforePoint.getX();
        float deltaY = beforePoint.getY() - beforeBeforePoint.getY();
        return new PointF((beforePoint.getX() + deltaX), (beforePoint.getY() + deltaY));
    }
}
