/*
 * Moves the current point to a start-point element's bounds location after the base class has set
 * up clipping, so the elements that follow continue from there.
 */
package com.aspose.python.pdf.internal.imaging.internal.drawingops;

import com.aspose.python.pdf.internal.dom.OdfElement;
import com.aspose.python.pdf.internal.elements.StartPointElement;
import com.aspose.python.pdf.internal.imaging.internal.rendering.GraphicContext2;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

public class StartPointPositioner extends ShapeOperationBase {
    @Override
    protected void drawLineEnds(GraphicContext2 graphicContext, OdfElement element) {
        StartPointElement startPointElement = TypeChecks.as(element, StartPointElement.class);
        if (startPointElement == null)
            return;
        graphicContext.getContext().getGraphicsState().setCurrentPoint(startPointElement.getBounds().getLocation());
    }
}
