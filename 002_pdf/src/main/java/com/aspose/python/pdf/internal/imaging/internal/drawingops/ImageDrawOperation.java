/*
 * Draws an image element's image into the graphic context's current bounds rather than into any
 * size of the element's own. Elements without an image draw nothing.
 */
package com.aspose.python.pdf.internal.imaging.internal.drawingops;

import com.aspose.python.pdf.internal.dom.OdfElement;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.contents.ImageElement;
import com.aspose.python.pdf.internal.imaging.internal.rendering.GraphicContext2;
import com.aspose.python.pdf.internal.imaging.internal.rendering.OdfElementExporter;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

public class ImageDrawOperation extends OdfElementExporter {
    @Override
    protected void renderElement(GraphicContext2 graphicContext, OdfElement element) {
        ImageElement imageElement = TypeChecks.as(element, ImageElement.class);
        if (imageElement == null)
            return;
        if (imageElement.getImage() == null)
            return;
        RectangleF bounds = graphicContext.getBounds();
        PointF location = bounds.getLocation();
        // A new rectangle is built from the bounds' location and size, and renderImage receives
        // that rectangle.
        graphicContext.getContext().renderImage(new RectangleF(location, bounds.getSize()), imageElement.getImage());
    }
}
