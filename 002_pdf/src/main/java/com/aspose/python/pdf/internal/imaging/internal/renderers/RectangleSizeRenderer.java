/*
 * Handles a rounded-rectangle record: a bounds pass widens the surface bounds by its rectangle,
 * and a drawing pass draws it as a rounded rectangle with the record's corner size.
 */
package com.aspose.python.pdf.internal.imaging.internal.renderers;

import com.aspose.python.pdf.internal.imaging.internal.stroking.SizeF;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.surfaces2.RenderSurface;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.wmf.RoundRectOperation;

public class RectangleSizeRenderer extends RenderRecordHandler {
    @Override
    public void render(Element2 element, boolean boundsOnly, RenderSurface renderSurface) {
        // A null means the element is not a RoundRectOperation, and it is rejected with an
        // ArgumentException naming both types.
        RoundRectOperation roundedRectangle = TypeChecks.as(element, RoundRectOperation.class);
        if (roundedRectangle == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't render object ", ObjectHelper.getType(element).getName()}));
        } else if (boundsOnly) {
            // Bounds use the rectangle alone, as the record gives it; the corner size is read only
            // on the drawing path.
            renderSurface.includeRect(roundedRectangle.getRectangle());
        } else {
            // The corner width (the record's second value) and height (its first) go to
            // drawRoundRect with the rectangle in float coordinates.
            renderSurface.getTarget().drawRoundRect(Rectangle2.to_RectangleF(roundedRectangle.getRectangle()), new SizeF(roundedRectangle.getCornerWidth(), roundedRectangle.getCornerHeight()));
        }
    }
}
