/*
 * Turns a path element's points into a polyline point list that begins at the current point,
 * stores it on the graphic and path contexts, and moves the current point to its last entry.
 * Relative input is offset by a running origin that moves to every third point; absolute input is
 * copied as given.
 */
package com.aspose.python.pdf.internal.imaging.internal.drawingops;

import com.aspose.python.pdf.internal.dom.OdfElement;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.elements.PathElement;
import com.aspose.python.pdf.internal.imaging.internal.rendering.GraphicContext2;
import com.aspose.python.pdf.internal.imaging.internal.rendering.OdfElementExporter;
import com.aspose.python.pdf.internal.imaging.internal.rendering.PathContext;
import com.aspose.python.pdf.internal.imaging.internal.state.DrawingState;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

public class PolylinePointBuilder extends OdfElementExporter {
    @Override
    protected void renderElement(GraphicContext2 graphicContext, OdfElement element) {
        PathElement pathElement = TypeChecks.as(element, PathElement.class);
        if (pathElement == null)
            return;
        PointF[] points = pathElement.getPoints();
        PathContext pathContext = graphicContext.getContext();
        DrawingState graphicsState = pathContext.getGraphicsState();
        // A fresh copy, used as the first entry and as the first origin.
        PointF currentPoint = new PointF((graphicsState.getCurrentPoint().getX()), (graphicsState.getCurrentPoint().getY()));
        PointF[] polylinePoints;
        if (!pathElement.isAbsolute()) {
            polylinePoints = buildPolylinePoints(currentPoint, points);
        } else {
            polylinePoints = copyPolylinePoints(currentPoint, points);
        }
        // Empty input yields just the start point, and then nothing changes.
        if (polylinePoints.length > 1) {
            graphicContext.setPoints(polylinePoints);
            pathContext.setPathPoints(polylinePoints);
            // A clone, so later edits to the list do not move the current point.
            graphicsState.setCurrentPoint(polylinePoints[polylinePoints.length - 1].Clone());
        }
    }

    /**
     * The result holds one more entry than the input, with the start point at index 0 and no
     * inserted points.
     */
    private PointF[] buildPolylinePoints(PointF startPoint, PointF[] pathPoints) {
        PointF[] resultPoints = new PointF[pathPoints.length + 1];
        resultPoints[0] = startPoint.Clone();
        PointF offset = startPoint.Clone();
        int index = 1;
        for (int i = 0; i < pathPoints.length; i++) {
            PointF rawPoint = pathPoints[i];
            // E.g. start (10,10) and inputs (1,0),(2,0),(3,0),(1,1) give (11,10),(12,10),(13,10);
            // the origin then becomes (13,10), so the fourth input gives (14,11).
            PointF convertedPoint = new PointF((rawPoint.getX() + offset.getX()), (rawPoint.getY() + offset.getY()));
            resultPoints[index] = convertedPoint;
            // Every third point ends a segment and becomes the origin for the following relative points.
            if (i > 0 &&
                index % 3 == 0)
                convertedPoint.CloneTo(offset);
            index++;
        }
        return resultPoints;
    }

    /**
     * Absolute inputs are cloned one to one after the start point, so the result does not share
     * the caller's point objects.
     */
    private PointF[] copyPolylinePoints(PointF startPoint, PointF[] pathPoints) {
        PointF[] resultPoints = new PointF[pathPoints.length + 1];
        resultPoints[0] = startPoint.Clone();
        int index = 1;
        for (int i = 0; i < pathPoints.length; i++) {
            PointF point = pathPoints[i];
            resultPoints[index] = point.Clone();
            index++;
        }
        return resultPoints;
    }
}
