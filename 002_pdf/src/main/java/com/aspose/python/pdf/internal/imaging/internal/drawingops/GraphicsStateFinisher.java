/*
 * On a clip element, closes and paints the current path, then starts a new empty path with the
 * pending flag cleared and stroking on. Elements of any other type change nothing.
 */
package com.aspose.python.pdf.internal.imaging.internal.drawingops;

import com.aspose.python.pdf.internal.dom.OdfElement;
import com.aspose.python.pdf.internal.elements.ClipElement;
import com.aspose.python.pdf.internal.imaging.internal.rendering.GraphicContext2;
import com.aspose.python.pdf.internal.imaging.internal.rendering.OdfElementExporter;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

public class GraphicsStateFinisher extends OdfElementExporter {
    @Override
    protected void renderElement(GraphicContext2 graphicContext, OdfElement element) {
        if (TypeChecks.as(element, ClipElement.class) == null)
            return;
        graphicContext.getContext().closePath();
        // With stroke and fill both set it calls strokeAndFill; stroke alone calls strokeOnly;
        // fill alone calls fill; with neither set the path is closed but not painted.
        if (graphicContext.isStroke()) {
            if (graphicContext.isFilled()) {
                graphicContext.getContext().strokeAndFill();
            } else {
                graphicContext.getContext().strokeOnly();
            }
        } else if (graphicContext.isFilled()) {
            graphicContext.getContext().fill();
        }
        // Same reset that ChildContentProcessor uses, so the next elements build a fresh stroked
        // path.
        graphicContext.setPendingPath(false);
        graphicContext.setStroke(true);
        graphicContext.getContext().beginPath();
    }
}
