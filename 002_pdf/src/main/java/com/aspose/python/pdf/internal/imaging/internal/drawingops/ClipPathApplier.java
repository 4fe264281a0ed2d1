/*
 * Clips the path context to a shape element's bounds; this is the drawing step of
 * ShapeOperationBase and runs after the base has applied the shape's state and margins.
 */
package com.aspose.python.pdf.internal.imaging.internal.drawingops;

import com.aspose.python.pdf.internal.dom.OdfElement;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ShapeElement;
import com.aspose.python.pdf.internal.imaging.internal.rendering.GraphicContext2;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

public class ClipPathApplier extends ShapeOperationBase {
    @Override
    protected void drawLineEnds(GraphicContext2 graphicContext, OdfElement element) {
        ShapeElement shapeElement = TypeChecks.as(element, ShapeElement.class);
        // Elements that are not shapes leave the clip unchanged.
        if (shapeElement == null)
            return;
        graphicContext.getContext().clipTo(shapeElement.getBounds());
    }
}
