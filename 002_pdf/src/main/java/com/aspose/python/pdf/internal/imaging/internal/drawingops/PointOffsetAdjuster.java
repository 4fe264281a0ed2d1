/*
 * Handles a move element by adding a straight segment from the current point to the move's target,
 * then making that target the new current point.
 */
package com.aspose.python.pdf.internal.imaging.internal.drawingops;

import com.aspose.python.pdf.internal.dom.OdfElement;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.elements.MoveElement;
import com.aspose.python.pdf.internal.imaging.internal.rendering.GraphicContext2;
import com.aspose.python.pdf.internal.imaging.internal.rendering.OdfElementExporter;
import com.aspose.python.pdf.internal.imaging.internal.rendering.PathContext;
import com.aspose.python.pdf.internal.imaging.internal.state.DrawingState;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

public class PointOffsetAdjuster extends OdfElementExporter {
    @Override
    protected void renderElement(GraphicContext2 graphicContext, OdfElement element) {
        MoveElement moveElement = TypeChecks.as(element, MoveElement.class);
        if (moveElement == null)
            return;
        PathContext pathContext = graphicContext.getContext();
        PointF point = moveElement.getPoint();
        DrawingState graphicsState = pathContext.getGraphicsState();
        // Relative targets are offset by the current point; e.g. current (10,5) and (3,4) give
        // (13,9).
        if (!moveElement.isAbsolute()) {
            point.setX(point.getX() + graphicsState.getCurrentPoint().getX());
            point.setY(point.getY() + graphicsState.getCurrentPoint().getY());
        }
        // These pins run after the offset, so with this flag set the same example becomes (13,5).
        if (moveElement.isVerticalOnly())
            point.setY(graphicsState.getCurrentPoint().getY());
        // This flag keeps the current X instead, giving (10,9) in that example.
        if (moveElement.isHorizontalOnly())
            point.setX(graphicsState.getCurrentPoint().getX());
        // Must run before the current point changes, so the segment starts at the old point.
        pathContext.extendPath(graphicsState.getCurrentPoint(), point);
        graphicsState.setCurrentPoint(point);
    }
}
