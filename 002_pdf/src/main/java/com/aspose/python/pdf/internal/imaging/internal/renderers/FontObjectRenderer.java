/*
 * Sends an ellipse record down one of two paths chosen by boundsMode, and uses the same rectangle
 * in each.
 */
package com.aspose.python.pdf.internal.imaging.internal.renderers;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.surfaces2.RenderSurface;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.wmf.EllipseOperation;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * Draws an ellipse record. The bounds pass grows the extent by the bounding rectangle; the drawing
 * pass draws the ellipse inscribed in it.
 */
public class FontObjectRenderer extends RenderRecordHandler
{

    @Override
    public void render(Element2 record, boolean boundsMode,
            RenderSurface surface)
    {
        // Any other record type reaches the exception below, which names this renderer and the
        // record's type.
        EllipseOperation fd = TypeChecks.tryCast(record, EllipseOperation.class);
        if (fd == null)
        {
            throw new ArgumentException(StringHelper.concat(new String[] {
                    ObjectHelper.getType(this).getName(),
                    " don't render object ",
                    ObjectHelper.getType(record).getName() }));
        }
        if (boundsMode)
        {
            // Only the record's rectangle is added, so the extent equals the box of the ellipse
            // drawn in the other pass.
            surface.includeRect(fd.getRectangle());
        }
        else
        {
            // The target takes a float rectangle, so the record's rectangle is converted before
            // the draw call.
            surface.getTarget().drawEllipse(Rectangle2.to_RectangleF(fd.getRectangle()));
        }
    }
}
