/*
 * Ends the current path in the path context and marks the graphic context as having a pending
 * path. ChildContentProcessor and GraphicsStateFinisher clear that flag again when they begin a
 * new path.
 */
package com.aspose.python.pdf.internal.imaging.internal.drawingops;

import com.aspose.python.pdf.internal.dom.OdfElement;
import com.aspose.python.pdf.internal.imaging.internal.rendering.GraphicContext2;
import com.aspose.python.pdf.internal.imaging.internal.rendering.OdfElementExporter;

public class FinishOperation extends OdfElementExporter {
    @Override
    protected void renderElement(GraphicContext2 graphicContext, OdfElement element) {
        graphicContext.setPendingPath(true);
        graphicContext.getContext().endPath();
    }
}
