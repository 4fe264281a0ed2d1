/*
 * Paints the current path with a paint element's paint, as a fill or as a stroke according to the
 * element's filled flag.
 */
package com.aspose.python.pdf.internal.imaging.internal.drawingops;

import com.aspose.python.pdf.internal.dom.OdfElement;
import com.aspose.python.pdf.internal.elements.PaintElement;
import com.aspose.python.pdf.internal.imaging.internal.rendering.GraphicContext2;
import com.aspose.python.pdf.internal.imaging.internal.rendering.OdfElementExporter;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

public class PathPaintOperation extends OdfElementExporter {
    @Override
    protected void renderElement(GraphicContext2 graphicContext, OdfElement element) {
        PaintElement paintElement = TypeChecks.as(element, PaintElement.class);
        if (paintElement == null)
            return;
        // A filled element is filled only; any other element is stroked only, never both.
        if (paintElement.isFilled()) {
            graphicContext.getContext().fillWith(paintElement.getPaint());
        } else {
            graphicContext.getContext().strokeWith(paintElement.getPaint());
        }
    }
}
