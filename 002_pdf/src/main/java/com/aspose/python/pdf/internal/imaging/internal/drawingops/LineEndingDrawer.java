/*
 * Draws a line-ending element: its children are rendered as one path through the converters from
 * OdfElementFactory, markers from the element's state are placed at the path's first and last
 * points, and the path is then closed and painted. Each child's effect on the current point and on
 * the graphic context's points gives the marker direction, so these are read right after that
 * child is processed.
 */
package com.aspose.python.pdf.internal.imaging.internal.drawingops;

import com.aspose.python.pdf.internal.dom.OdfElement;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.elements.ChildElement;
import com.aspose.python.pdf.internal.elements.LineEndingElement;
import com.aspose.python.pdf.internal.elements.MoveElement;
import com.aspose.python.pdf.internal.elements.PathElement;
import com.aspose.python.pdf.internal.imaging.internal.factories.OdfElementFactory;
import com.aspose.python.pdf.internal.imaging.internal.odfstyle.GraphicsConverter;
import com.aspose.python.pdf.internal.imaging.internal.rendering.GraphicContext2;
import com.aspose.python.pdf.internal.imaging.internal.rendering.OdfElementExporter;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

public class LineEndingDrawer extends ShapeOperationBase {
    @Override
    protected void drawLineEnds(GraphicContext2 graphicContext, OdfElement element) {
        LineEndingElement lineEndingElement = TypeChecks.as(element, LineEndingElement.class);
        if (lineEndingElement == null)
            return;
        if (lineEndingElement.getChildren() == null || lineEndingElement.getChildren().length == 0)
            return;
        // A fresh path that is not pending, so the children's segments collect into it.
        graphicContext.getContext().beginPath();
        graphicContext.setPendingPath(false);
        int index = 0;
        int lastIndex = lineEndingElement.getChildren().length - 1;
        // Ensures the start marker is placed at most once, at the first move or path child.
        boolean directionAlreadyDrawn = false;
        // Remembers the last move or path child; the end marker's direction depends on its type.
        ChildElement pathChildElement = null;
        for (ChildElement child : lineEndingElement.getChildren()) {
            // The current point before the child runs; together with the point after it, this
            // gives the direction of a move.
            PointF previousPoint = graphicContext.getContext().getGraphicsState().getCurrentPoint();
            OdfElementExporter converter = OdfElementFactory.getConverter(child);
            converter.processElement(graphicContext, child);
            PointF currentPoint = graphicContext.getContext().getGraphicsState().getCurrentPoint();
            if (TypeChecks.isOf(child, MoveElement.class) || TypeChecks.isOf(child, PathElement.class))
                pathChildElement = child;
            // The start marker is drawn once, at the first drawing child.
            if (directionAlreadyDrawn == false && TypeChecks.isOf(child, MoveElement.class) && lineEndingElement.getState().getEnd() != null) {
                // The marker goes at the start of the first move, with angle 180 minus the move's
                // angle; e.g. 45 gives 135.
                float angle = 180.0F - GraphicsConverter.angleBetween(currentPoint, previousPoint);
                GraphicsConverter.drawDrawable(graphicContext, angle, previousPoint, lineEndingElement.getState().getEnd(), lineEndingElement.getState().getScale());
                directionAlreadyDrawn = true;
            }
            if (directionAlreadyDrawn == false && TypeChecks.isOf(child, PathElement.class) && lineEndingElement.getState().getEnd() != null) {
                PointF[] points = graphicContext.getPoints();
                if (points.length > 1) {
                    // For a path child the direction comes from its first two built points rather
                    // than from the current point, because a path can end far from the direction
                    // in which it leaves its start.
                    points[0].CloneTo(previousPoint);
                    points[1].CloneTo(currentPoint);
                    float angle = 180.0F - GraphicsConverter.angleBetween(currentPoint, previousPoint);
                    GraphicsConverter.drawDrawable(graphicContext, angle, previousPoint, lineEndingElement.getState().getEnd(), lineEndingElement.getState().getScale());
                }
                // Set even when the path had fewer than two points, so no later child draws the
                // start marker.
                directionAlreadyDrawn = true;
            }
            // The end marker is drawn at the last child, oriented by the last drawing child.
            if (index == lastIndex && lineEndingElement.getState().getStart() != null) {
                if (TypeChecks.isOf(pathChildElement, MoveElement.class)) {
                    // For a move, the marker sits on the move's end point, turned along its
                    // direction.
                    float angle = 180.0F - GraphicsConverter.angleBetween(previousPoint, currentPoint);
                    GraphicsConverter.drawDrawable(graphicContext, angle, currentPoint, lineEndingElement.getState().getStart(), lineEndingElement.getState().getWidth());
                }
                if (TypeChecks.isOf(pathChildElement, PathElement.class)) {
                    PointF[] points = graphicContext.getPoints();
                    // Needs at least two points: the direction runs from the second-to-last point
                    // to the last, and the marker sits on the last.
                    if (points.length > 1) {
                        points[points.length - 1].CloneTo(previousPoint);
                        points[points.length - 2].CloneTo(currentPoint);
                        float angle = 180.0F - GraphicsConverter.angleBetween(currentPoint, previousPoint);
                        GraphicsConverter.drawDrawable(graphicContext, angle, previousPoint, lineEndingElement.getState().getStart(), lineEndingElement.getState().getWidth());
                    }
                }
            }
            index++;
        }
        graphicContext.getContext().closePath();
        // With stroke on, the path is both stroked and filled; otherwise it is only filled.
        if (graphicContext.isStroke()) {
            graphicContext.getContext().strokeAndFill();
        } else {
            graphicContext.getContext().fill();
        }
    }
}
