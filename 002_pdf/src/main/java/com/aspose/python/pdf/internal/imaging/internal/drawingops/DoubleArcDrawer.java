/*
 * Draws an arc element as a path segment from its start point to its end point. It then places the
 * state's two line-end drawables at those points, turned to match the segment's direction.
 */
package com.aspose.python.pdf.internal.imaging.internal.drawingops;

import com.aspose.python.pdf.internal.dom.OdfElement;
import com.aspose.python.pdf.internal.elements.ArcElement;
import com.aspose.python.pdf.internal.imaging.internal.odfstyle.GraphicsConverter;
import com.aspose.python.pdf.internal.imaging.internal.rendering.GraphicContext2;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

public class DoubleArcDrawer extends ShapeOperationBase {
    @Override
    protected void drawLineEnds(GraphicContext2 graphicContext, OdfElement element) {
        ArcElement arcElement = TypeChecks.as(element, ArcElement.class);
        if (arcElement == null)
            return;
        graphicContext.getContext().extendPath(arcElement.getStart(), arcElement.getEnd());
        // The markers are skipped only when both are absent.
        if (arcElement.getState().getEnd() == null && arcElement
                .getState().getStart() == null)
            return;
        float angle = GraphicsConverter.angleBetween(arcElement.getStart(), arcElement.getEnd());
        // E.g. angleBetween 30 gives angle 150: the start point gets -30 and the end point 150, so
        // the two markers are turned 180 degrees apart.
        angle = 180.0F - angle;
        // The marker at the start point uses the state's end drawable and scale; the marker at the
        // end point uses its start drawable and width.
        GraphicsConverter.drawDrawable(graphicContext, angle - 180.0F, arcElement.getStart(), arcElement
                .getState().getEnd(), arcElement.getState().getScale());
        GraphicsConverter.drawDrawable(graphicContext, angle, arcElement.getEnd(), arcElement
                .getState().getStart(), arcElement.getState().getWidth());
    }
}
